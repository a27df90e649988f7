/*
 * Shows one category of messages for a user, chosen by a type code and user id passed in the
 * launch intent. start packs title, type and uid into extras, and initView reads them back to set
 * the title and choose the list adapter for the type. initData, pull-to-refresh and the error-page
 * retry all call loadPortraitList. That method fetches raw JSON through
 * UserHttpApi.getMessageList, parses it with Gson into the items list and notifies the adapter.
 * Both the failure and success callbacks stop the refresh spinner and replace the placeholder
 * state.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.JsonUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.MesTypeListBeen;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.adapter.DianZaiAdapter;
import com.sollavex.jrkq.user.ui.account.adapter.SystemMesListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CapaPortraitEditActivity extends BaseRefreshActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    BaseQuickAdapter listAdapter;
    private int type;
    private long uid;
    /**
     * The adapters are built over this list, and each response clears and refills it in place.
     */
    private List<MesTypeListBeen> items = new ArrayList<>();
    private UserHttpApi httpApi = new UserHttpApi();
    boolean loaded = true;

    /**
     * The extra keys here must match the ones initView reads: "title", "type" and "uid".
     */
    public static void start(Context context, String title, int type, long uid) {
        Intent intent = new Intent(context, CapaPortraitEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
    }

    /**
     * Each call replaces the whole list and there is no paging, so a refresh behaves the same as
     * the first load.
     */
    protected void loadPortraitList() {
        httpApi.getMessageList(type, uid, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                // Skips all view work once the activity is finishing, since the callback can
                // arrive after the user has left.
                if (!isFinishing()) {
                    // The loader is hidden before showError so the error page takes its place.
                    placeholderView.hide();
                    refreshLayout.finishRefresh();
                    placeholderView.showError(errMsg);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (!isFinishing()) {
                    placeholderView.hide();
                    refreshLayout.finishRefresh();
                    // Cleared first, so an empty body or a parse failure leaves an empty list
                    // rather than the previous messages.
                    items.clear();
                    // Bodies of two characters or fewer count as empty; for example, "[]" has
                    // length 2 and goes straight to the empty page without parsing.
                    if (!TextUtils.isEmpty(json) && json.length() > 2) {
                        try {
                            Gson gson = JsonUtils.INSTANCE.getGson();
                            List<MesTypeListBeen> listBeen = gson.fromJson(json, new TypeToken<List<MesTypeListBeen>>() {
                            }.getType());
                            items.addAll(listBeen);
                        } catch (Exception e) {
                            e.printStackTrace();
                            placeholderView.showEmpty(AppUtils.getString(R.string.si));
                        }
                    } else {
                        placeholderView.showEmpty(AppUtils.getString(R.string.si));
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void bindEvent() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout2) {
                loadPortraitList();
            }
        });
        // This later call overrides the enable above, so the screen ends up with pull-to-refresh
        // only.
        refreshLayout.setEnableLoadMore(false);

        // listAdapter stays null for types that the switch in initView does not cover, hence the
        // check.
        if (listAdapter != null) {
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }
        placeholderView.setEmptyImage(R.drawable.nfh);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error page shows the loader again and repeats the same
                // request.
                initData();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.re2;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        loadPortraitList();
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.nk);
        refreshLayout = findViewById(R.id.na);
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setRefreshFooter(getRefreshFooter());

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.ns);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        titleBar.getCenterTextView().setText(title);
        // Missing extras fall back to type 1, which uses SystemMesListAdapter, and to uid -1.
        type = intent.getIntExtra("type", 1);
        uid = intent.getLongExtra("uid", -1);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
        recyclerView = findViewById(R.id.zc);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The message type decides which list layout is used
        switch (type) {
            // Types 1, 3, 5, 9, 10, 11 and 12 use SystemMesListAdapter, and types 2 and 6 use
            // DianZaiAdapter. Any other type leaves listAdapter null, so no adapter is set on the
            // list.
            case 1:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
                listAdapter = new SystemMesListAdapter(items);
                break;
            case 2:
            case 6:
                listAdapter = new DianZaiAdapter(this, items);
                break;
        }

        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void processClick(View v) {

    }
}
