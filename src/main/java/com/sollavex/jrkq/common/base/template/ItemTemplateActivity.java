/*
 * Builds a titled screen with pull-to-refresh and a status view around a subclass content layout.
 * The layout is inflated into a container in initView. initData wires the refresh and retry
 * actions to the view model's loadInviteData. It then observes the model's result and routes it to
 * onLoadSuccess or onLoadError. The Adapter inner object gives access to the load-more switch.
 */
package com.sollavex.jrkq.common.base.template;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.livedata.DataResultExt;
import com.sollavex.jrkq.common.widget.CommonTitleBar;

/**
 * A page built from its content layout under a title bar, with pull-to-refresh and a status view;
 * its data comes from {@link #getTemplateVM}, loaded at start and on each pull.
 */
public abstract class ItemTemplateActivity<T> extends SystemBarActivity {
    protected CommonTitleBar titleBar;
    protected SmartRefreshLayout refreshLayout;
    private PlaceholderView statusView;
    /**
     * Writes to refreshLayout, so its calls work only after initView has run.
     */
    private final Adapter adapter = new Adapter();

    public abstract int getContentLayoutId();

    public abstract ItemTemplateVM getTemplateVM();

    public abstract void onLoadSuccess(DataResultExt result);

    public abstract void onLoadError(int code, String msg);

    protected abstract String getTitleText();

    @Override
    public int getLayoutId() {
        return R.layout.item_template_activity;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.item_template_title);
        refreshLayout = findViewById(R.id.item_template_refresh);
        statusView = findViewById(R.id.item_template_status);
        // attachToRoot is true, so the content becomes a child of the container and the returned
        // view is not needed.
        LayoutInflater.from(this).inflate(getContentLayoutId(), (ViewGroup) findViewById(R.id.item_template_content), true);
        // A null title leaves the title bar's own text.
        if (getTitleText() != null) {
            titleBar.setCenterTitle(getTitleText());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // Load-more starts off; getAdapter().setLoadMoreEnabled turns it back on.
        refreshLayout.setEnableLoadMore(false);
        // A pull asks the view model again; the answer arrives through the result observer below.
        refreshLayout.setOnRefreshListener(layout -> getTemplateVM().loadInviteData());
        statusView.setPageErrorRetryListener(v -> {
            statusView.showLoading();
            getTemplateVM().loadInviteData();
        });
        // The first load is not started here; the loading state stays until the view model posts a
        // result.
        statusView.showLoading();
        // Observed with this screen as owner, so updates stop when it is destroyed.
        getTemplateVM().result.observe(this, value -> {
            DataResultExt<T> result = (DataResultExt<T>) value;
            if (result.isSuccess()) {
                refreshLayout.finishRefresh();
                statusView.hide();
                onLoadSuccess(result);
            } else {
                // The refresh spinner ends on both paths. On failure the status view is left
                // unchanged, and onLoadError can use getStatusView to show an error.
                refreshLayout.finishRefresh();
                onLoadError(result.getCode(), result.getMessage());
            }
        });
    }

    @Override
    protected void bindEvent() {
    }

    public PlaceholderView getStatusView() {
        return statusView;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    protected void onBack() {
        finish();
    }

    /** The page's list behaviour: whether pulling up loads more. */
    public class Adapter {
        public void setLoadMoreEnabled(boolean enabled) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }
}
