/*
 * Shows a visit count and an award amount passed in through start, then pages through visitor
 * records from InviteRecordVM into a pull-to-refresh list. Every request goes through
 * viewModel.loadRecords, and the single LiveData observer registered in initData handles every
 * reply. The page counter and the loadingMore flag are shared between the request methods and that
 * observer. loadingMore tells the observer whether to append rows or replace them, and lets it
 * roll the page back when a load-more reply has no data.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.HomePlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.VisitorRecord;
import com.sollavex.jrkq.user.ui.account.activity.vm.InviteRecordVM;
import com.sollavex.jrkq.user.ui.account.adapter.VisitorRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class TemplateVerifyDownloadPageActivity extends BaseRefreshActivity {

    private InviteRecordVM viewModel;
    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private CommonTitleBar titleBar;
    private TextView visitText,awardText;
    private RecyclerView recyclerView;


    private VisitorRecordAdapter adapter;


    /**
     * One-based page number of the latest request; loadNextPage raises it before sending, and the
     * observer lowers it again if that reply carries no data.
     */
    private int page = 1;
    /**
     * True while the latest request is a load-more, so the observer appends instead of clearing
     * the list.
     */
    boolean loadingMore;
    private boolean dataLoaded;

    private void requestFirstPage(){
        // Clearing the flag makes the observer replace the current rows rather than add to them.
        loadingMore=false;
        viewModel.loadRecords(page,false);
    }

    /**
     * The three strings travel as intent extras under the keys uid, visit and award.
     */
    public static void start(Context context, String uid, String visitCount ,String incomeCount) {
        Intent intent = new Intent();
        intent.setClass(context, TemplateVerifyDownloadPageActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("visit", visitCount);
        intent.putExtra("award", incomeCount);
        context.startActivity(intent);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
    @Override
    protected void loadMore() {
        super.loadMore();
        loadNextPage();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Resets paging so that a pull-down reloads from page one.
        page=1;
        requestFirstPage();
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public void loadNextPage() {
        // Example: on page 2 this sends page 3; if that reply has no data, the observer sets page
        // back to 2, so the next pull asks for page 3 again.
        page++;
        loadingMore=true;
        viewModel.loadRecords(page,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.r8m;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initData() {
        // Uses the views set up in initView and the view model from initVM, so both must have run
        // before this method.
        String visitStr = getIntent().getStringExtra("visit");
        String awardStr = getIntent().getStringExtra("award");
        visitText.setText(visitStr);
        //除以100展示
        awardText.setText(StringUtils.parseNumber(awardStr) / 100 + "");

        // The request goes out before the observer is attached; LiveData still delivers its latest
        // value once the observer becomes active, so a fast reply is not lost.
        viewModel.loadRecords(page,true);
        viewModel.records.observe(
                this,
                new Observer<LiveDataResult<VisitorRecord>>() {
                    @Override
                    public void onChanged(LiveDataResult<VisitorRecord> result) {
                        // A reply without data undoes the page step of a load-more and stops both
                        // spinners, leaving the list as it was.
                        if (result.getData() == null) {
                            if (loadingMore) {
                                page--;
                                loadingMore = false;
                            }
                            getRefreshLayout().finishRefresh();
                            getRefreshLayout().finishLoadMore();
                            return;
                        }
                        hidePageLoading();
                        getRefreshLayout().finishRefresh();
                        List<VisitorRecord.RecordsBean> records = result.getData().getRecords();
                        if (page == 1) { //第一页
                            // An empty first page shows the empty placeholder and stops here.
                            if (records == null || records.size() == 0) {//没有记录
                                showPageEmpty(AppUtils.getString(R.string.u7));
                                return;
                            } else {
                                getRefreshLayout().setEnableLoadMore(true);
                            }
                        } else {
                            getRefreshLayout().setEnableLoadMore(true);
                        }
                        // getPages must be a decimal integer string, or Integer.parseInt throws.
                        // Example: with pages "3", the reply for page 3 still allows another pull,
                        // and the reply for page 4 marks the footer as having no more data.
                        if (page>Integer.parseInt(result.getData().getPages())){
                            getRefreshLayout().finishLoadMoreWithNoMoreData();
                        }else {
                            getRefreshLayout().finishLoadMore();
                        }
                        // First load and refresh replace the rows; load-more replies add to them.
                        if (!loadingMore){
                            adapter.getData().clear();
                        }
                        if (records!=null){
                            adapter.addData(records);
                            dataLoaded = true;
                        }
                    }
                }
        );

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(InviteRecordVM.class);
    }

    @Override
    protected void initView() {
        placeholderView=findViewById(R.id.nk);
        refreshLayout=findViewById(R.id.na);
        titleBar = findViewById(R.id.ns);
        TextView tv = titleBar.getCenterTextView();
        tv.setText(AppUtils.getString(R.string.up));
        tv.setTextColor(Color.parseColor("#555555"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        visitText=findViewById(R.id.oha);
        awardText=findViewById(R.id.ohj);
        recyclerView=findViewById(R.id.oho);
        // The adapter starts with an empty list; rows arrive only through the observer in
        // initData.
        List<VisitorRecord.RecordsBean> dataList=new ArrayList<>();
        adapter=new VisitorRecordAdapter(dataList);
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getRefreshLayout().setEnableLoadMore(true);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title-bar actions 1 and 2 both close the screen.
                if (action==2||action==1){
                    finish();
                }
            }
        });


    }

    @Override
    protected void bindEvent() {

    }
}
