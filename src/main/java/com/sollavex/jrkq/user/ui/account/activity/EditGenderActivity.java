/*
 * Shows a paged list of remittance records from UserHttpApi, above two amount labels first filled
 * from the launching intent. Pull-to-refresh resets pageIndex to 1 and reloads, and load-more
 * advances pageIndex before requesting. The shared pageIndex, the adapter's list and the refresh
 * layout are driven by the loadRecords callbacks. A load whose flag is false clears the list
 * before appending, then also requests invite info to update the withdrawn label and post that
 * amount on LiveEventBus. initData relies on the views and adapter that initView creates.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.HomePlaceholderView;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.InviteBean;
import com.sollavex.jrkq.user.data.RemittanceRecord;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.adapter.WdRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of remittance records.
 */
public class EditGenderActivity extends BaseRefreshActivity {
    private CommonTitleBar titleBar;
    private TextView totalText;
    private TextView alreadyText;

    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private UserHttpApi api = new UserHttpApi();

    private WdRecordAdapter adapter;
    /**
     * One-based page number sent with each request; the failure callback rolls it back after a
     * failed load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set to true once a response has appended records to the adapter.
     */
    private boolean hasData;
    /**
     * Written by resetAndLoad and loadNextPage; the callbacks in loadRecords read the method
     * parameter of the same name, which shadows this field.
     */
    boolean isLoadMore;


    /**
     * Passing false makes the response clear the list and refetch invite info, so callers reset
     * pageIndex to 1 first, as onRefreshData does.
     */
    private void resetAndLoad() {
        isLoadMore = false;
        loadRecords(false);
    }

    /**
     * Amounts are whole ints that initData divides by 100 for display; the screen is started for a
     * result with request code 1100.
     */
    public static void start(Activity activity, int totalCommiss ,int alreadyMoney) {
        Intent intent = new Intent();
        intent.setClass(activity, EditGenderActivity.class);
        intent.putExtra("totalCommiss", totalCommiss);
        intent.putExtra("alreadyMoney", alreadyMoney);
        activity.startActivityForResult(intent, 1100);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        loadNextPage();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        pageIndex = 1;
        resetAndLoad();
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * The isLoadMore seen inside both callbacks is this parameter, captured when the request is
     * made.
     */
    public void loadRecords(boolean isLoadMore){
        api.getRemittanceRecords(pageSize, pageIndex, new LifecycleCallback<RemittanceRecord>(this) {
            @Override
            public void onSuccess(RemittanceRecord data) {
                // A null body only stops both indicators; it leaves the page-loading state and the
                // list as they were.
                if (data == null) {
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                    return;
                }

                hidePageLoading();
                getRefreshLayout().finishRefresh();

                List<RemittanceRecord.RecordsBean> records = data.getRecords();
                // An empty first page shows the empty placeholder and returns before any clearing
                // or appending, so the list keeps whatever it held.
                if (pageIndex == 1) {
                    if (records == null || records.size() == 0) {
                        showPageEmpty("没有数据");
                        return;
                    } else {
                        getRefreshLayout().setEnableLoadMore(true);
                    }
                } else {
                    getRefreshLayout().setEnableLoadMore(true);
                }

                // pages arrives as a string and is parsed here. For example, with pages "3", page
                // 3 finishes normally and page 4 marks the end with no more data.
                if (pageIndex > Integer.parseInt(data.getPages())) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    getRefreshLayout().finishLoadMore();
                }
                // A fresh load replaces the list and refreshes the withdrawn total
                if (!isLoadMore) {
                    adapter.getData().clear();
                    api.getInviteInfo(new LifecycleCallback<InviteBean>(EditGenderActivity.this) {
                        @Override
                        public void onSuccess(InviteBean inviteBean) {
                            try {
                                if (inviteBean != null) {
                                    // Integer division drops the remainder, so 12345 would show as
                                    // "123".
                                    alreadyText.setText(inviteBean.getAlreadyMoney()/100 + "");

                                    // Posts the raw, undivided amount.
                                    LiveEventBus.get("KEY_WD_ALREADYMONEY", Integer.class).post(inviteBean.getAlreadyMoney());
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {

                        }
                    });
                }
                if (records != null) {
                    adapter.addData(records);
                    hasData = true;
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Undoes the increment made in loadNextPage, so the next load-more requests the
                // same page again. For example, a failed page 3 drops pageIndex back to 2.
                if (isLoadMore && pageIndex > 1) {
                    pageIndex--;
                }
                getRefreshLayout().finishRefresh();
                getRefreshLayout().finishLoadMore();
            }
        });
    }

    public void loadNextPage() {
        // The page is advanced before the request, and onFailed rolls it back.
        pageIndex ++;
        isLoadMore = true;
        loadRecords(true);
    }


    @Override
    protected void bindEvent() {
        titleBar.setListener((view, action, extra) -> {
            // Either title-bar action 1 or 2 closes the screen.
            if (action == 2 || action == 1) {
                finish();
            }
        });
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.r9f;
    }

    @Override
    public void initVM() {
    }

    @Override
    protected void initData() {
        int totalCommiss = getIntent().getIntExtra("totalCommiss", 0);
        int alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        // For example, an extra of 12345 is shown as "123"; a missing extra defaults to 0.
        totalText.setText(totalCommiss/100 + "");
        alreadyText.setText(alreadyMoney/100 + "");

        // The first load passes true, so it appends without clearing and skips the invite-info
        // request; the labels keep the intent values.
        loadRecords(true);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.ns);

        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        totalText = findViewById(R.id.o32);
        alreadyText = findViewById(R.id.o3c);

        placeholderView = findViewById(R.id.nk);
        refreshLayout = findViewById(R.id.na);
        recyclerView = findViewById(R.id.oho);

        List<RemittanceRecord.RecordsBean> recordsBeans = new ArrayList<>();
        adapter = new WdRecordAdapter(recordsBeans);
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is enabled from the start, and the first-page callback enables it again.
        getRefreshLayout().setEnableLoadMore(true);
        titleBar.setCenterTitle(StringChartConstant.WITHDRAW_TEXT + "记录");
        TextView moneyText = findViewById(R.id.o3r);
        moneyText.setText("已" + StringChartConstant.WITHDRAW_TEXT);
    }
}
