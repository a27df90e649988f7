/*
 * Shared base for the filter pages hosted by the filter editing activity: it wires the
 * placeholder's retry to reload data, supplies the empty and error states, and declares the
 * select-all, invert, confirm and page-refresh actions the activity calls.
 */
package com.sollavex.jrkq.jrkq.ui.match.filter;

import android.view.View;

import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.jrkq.R;

/**
 * 赛事筛选基类
 */
public abstract class BaseMatchFilterFragment extends BaseRefreshFragment {

    @Override
    protected void bindEvent() {
        if (getPlaceholderView() != null) {
            // Retry reruns initData, so a subclass's initData must be safe to call again after a
            // failed load.
            getPlaceholderView().setPageErrorRetryListener(this::onRetryClicked);
        }
    }

    /**
     * 与筛选事件匹配的标识，默认 0
     *
     * @return 筛选标识
     */
    public int getFilterId() {
        return 0;
    }

    /**
     * 全选
     */
    public abstract void selectAll();

    /**
     * 切换刷新
     */
    public abstract void onPageSelectedRefresh();

    /**
     * 反选
     */
    public abstract void invertSelection();

    /**
     * 确定选择
     */
    public abstract void confirmSelection();

    private void onRetryClicked(View view) {
        initData();
    }

    public void showEmptyState() {
        hidePageLoading();
        showPageEmpty(getString(R.string.vb));
    }

    public void showErrorState() {
        hidePageLoading();
        showPageError(getString(R.string.r4));
    }
}
