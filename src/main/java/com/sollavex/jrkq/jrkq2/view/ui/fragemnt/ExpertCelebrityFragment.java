/*
 * Shows a ranked list of users as a pull-to-refresh page, with the first three entries drawn in a
 * separately inflated header and the rest in a RecyclerView adapter. The tab index passed in the
 * arguments picks the rank type sent to ExpertCelebrityVM and which rate each entry displays. Tab
 * clicks in the tab layout pick the period and trigger a full reload. Results arrive through the
 * view model's refresh and load-more LiveData and are split between the header and the adapter.
 * Follow toggles call the view model and broadcast a follow-change event, which this fragment also
 * observes to keep adapter rows in step.
 */
package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollavex.jrkq.base.user.bean.AttentionResult;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.data.bean.FollowState;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.OnSingleClickListener;
import com.sollavex.jrkq.common.widget.FollowLayout1;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabel;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabelCreator;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialRankRule;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;
import com.sollavex.jrkq.jrkq2.model.vm.ExpertCelebrityVM;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.ExpertCelebrityAdapter;
import com.sollavex.jrkq.jrkq2.view.widget.MaterialTabLayout;
import com.sollavex.jrkq.jrkq2.view.widget.RankingRuleDialog;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A refresh fragment whose loading, empty-page and refresh-layout behaviour comes from
 * BaseRefreshFragment through the overridden hooks below.
 */
public class ExpertCelebrityFragment extends BaseRefreshFragment {
    private MaterialTabLayout tabLayout;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Overwritten in getIntentData from tabIndex: 1 gives WIN, 3 gives STREAK, and any other value
     * gives RESPONSE.
     */
    private String rankType = "RESPONSE";
    /**
     * Set by tab clicks: position 66 gives TEN and every other position gives WEEK. It is sent
     * with rankType on each reload.
     */
    private String period = "WEEK";

    private ExpertCelebrityVM viewModel;

    /**
     * Created with the fragment, so it exists before initView attaches it. It only ever holds
     * entries after the top three.
     */
    private ExpertCelebrityAdapter adapter = new ExpertCelebrityAdapter(new ArrayList<>());

    /**
     * Defaults to 1 when no argument is given. It chooses the header rate (1 win rate, 2 response
     * rate, 3 streak) and is passed to the adapter as its rate type.
     */
    private int tabIndex = 1;

    /**
     * Holds the last non-null rule received and is kept across later failed or empty responses. It
     * can still be null when the rule dialog is opened.
     */
    private MaterialRankRule rankRule;

    /**
     * Empties the adapter's list in place and notifies the adapter.
     */
    private void clearAdapterData(){
        // Skips the notify when there is nothing to remove.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pads the list to three entries so each rank slot has a bean to bind. This mutates the
     * caller's list. With one entry the list becomes [blank, real, blank], so a lone user lands in
     * the second slot. Lists of three or more are left alone, and only indexes 0 to 2 are used.
     * Padding never grows a list past three, so the caller's later size check still sends nothing
     * to the adapter.
     */
    private View buildTopThreeView(List<ProphecyListBean.RankingBean> data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tx, null);
        if (data.size() == 0) {
            data.add(new ProphecyListBean.RankingBean());
            data.add(new ProphecyListBean.RankingBean());
            data.add(new ProphecyListBean.RankingBean());
        } else if (data.size() == 1) {
            data.add(0, new ProphecyListBean.RankingBean());
            data.add(new ProphecyListBean.RankingBean());
        } else if (data.size() == 2) {
            data.add(new ProphecyListBean.RankingBean());
        }
        bindFirstRankView(view, data.get(0));
        bindSecondRankView(view, data.get(1));
        bindThirdRankView(view, data.get(2));
        return view;
    }

    /**
     * Returns early for a null bean or one without a userId. That leaves the slot's two views in
     * whatever visibility the layout gives them, which is how padded blanks stay unfilled.
     */
    private void bindFirstRankView(View view, ProphecyListBean.RankingBean rankingBean) {
        if (rankingBean == null || rankingBean.userId == null) return;
        view.findViewById(R.id.n82).setVisibility(View.VISIBLE);
        view.findViewById(R.id.n8m).setVisibility(View.VISIBLE);
        ImageView ivHeaderImg1 = view.findViewById(R.id.n8x);
        TextView tvNickname1 = view.findViewById(R.id.ql);
        TextView tvTags1 = view.findViewById(R.id.r5w);
        TextView tvHitRate1 = view.findViewById(R.id.n8r);
        TextView tvTxt = view.findViewById(R.id.n8c);
        FollowLayout1 viewFollow = view.findViewById(R.id.n8m);

        ImgLoadUtil.loadHeadImage(mContext, rankingBean.headImgUrl, ivHeaderImg1);
        tvNickname1.setText(rankingBean.nickname);
        // Concatenating with an empty string turns the label into text before the lookup. When no
        // label matches, the tag text is left as it was.
        MaterialLabel label = MaterialLabelCreator.platform("" + rankingBean.getPlatformLabel());
        if (label != null) {
            tvTags1.setText(label.getName());
        }
        // Each tab shows a different figure. For example, a win rate of "65" on tab 1 shows "65%",
        // and an empty rate shows "0%". A tabIndex outside 1 to 3 leaves the text untouched.
        if (tabIndex == 1) {
            tvHitRate1.setText(!TextUtils.isEmpty(rankingBean.getWRate()) ? rankingBean.getWRate() + "%" : "0%");
        } else if (tabIndex == 2) {
            tvHitRate1.setText(!TextUtils.isEmpty(rankingBean.getResponseRate()) ? rankingBean.getResponseRate() + "%" : "0%");
        } else if (tabIndex == 3) {
            tvHitRate1.setText(rankingBean.getContinuousRedStr() + "连红");
        }
        tvTxt.setText(StringParser.format(rankingBean.sumCount) + "中" + StringParser.format(rankingBean.winCount + ""));
        // The follow view's selected state is the current follow state that toggleAttention reads
        // and sends to the server.
        viewFollow.setSelected(rankingBean.isAttention);

        // Vibrates first, then sends logged-out users to login instead of calling the server.
        viewFollow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                if (!LoginManager.isLogin()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                toggleAttention(rankingBean, viewFollow);
            }
        });

        ((View) ivHeaderImg1.getParent()).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                NavigateToDetailUtil.toUserDetail(getActivity(), rankingBean.userId + "", 3);
            }
        });
    }

    /**
     * Same steps as bindFirstRankView, using the second slot's view ids. The three binders differ
     * only in those ids, so a change to one usually has to be repeated in the others.
     */
    private void bindSecondRankView(View view, ProphecyListBean.RankingBean rankingBean) {
        if (rankingBean == null || rankingBean.userId == null) return;
        view.findViewById(R.id.ne7).setVisibility(View.VISIBLE);
        view.findViewById(R.id.net).setVisibility(View.VISIBLE);
        ImageView ivHeaderImg1 = view.findViewById(R.id.ne1);
        TextView tvNickname1 = view.findViewById(R.id.r8o);
        TextView tvTags1 = view.findViewById(R.id.ne0);
        TextView tvHitRate1 = view.findViewById(R.id.ney);
        TextView tvTxt = view.findViewById(R.id.ne5);
        FollowLayout1 viewFollow = view.findViewById(R.id.net);

        ImgLoadUtil.loadHeadImage(mContext, rankingBean.headImgUrl, ivHeaderImg1);
        tvNickname1.setText(rankingBean.nickname);
        MaterialLabel label = MaterialLabelCreator.platform("" + rankingBean.getPlatformLabel());
        if (label != null) {
            tvTags1.setText(label.getName());
        }
        if (tabIndex == 1) {
            tvHitRate1.setText(!TextUtils.isEmpty(rankingBean.getWRate()) ? rankingBean.getWRate() + "%" : "0%");
        } else if (tabIndex == 2) {
            tvHitRate1.setText(!TextUtils.isEmpty(rankingBean.getResponseRate()) ? rankingBean.getResponseRate() + "%" : "0%");
        } else if (tabIndex == 3) {
            tvHitRate1.setText(rankingBean.getContinuousRedStr() + "连红");
        }
        tvTxt.setText(StringParser.format(rankingBean.sumCount) + "中" + StringParser.format(rankingBean.winCount + ""));
        viewFollow.setSelected(rankingBean.isAttention);

        viewFollow.setOnClickListener(new  OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                if (!LoginManager.isLogin()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                toggleAttention(rankingBean, viewFollow);
            }
        });

        ((View) ivHeaderImg1.getParent()).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                NavigateToDetailUtil.toUserDetail(getActivity(), rankingBean.userId + "", 3);
            }
        });
    }

    /**
     * Same steps as bindFirstRankView, using the third slot's view ids.
     */
    private void bindThirdRankView(View view, ProphecyListBean.RankingBean rankingBean) {
        if (rankingBean == null || rankingBean.userId == null) return;
        view.findViewById(R.id.nee).setVisibility(View.VISIBLE);
        view.findViewById(R.id.neb).setVisibility(View.VISIBLE);
        ImageView ivHeaderImg1 = view.findViewById(R.id.ne4);
        TextView tvNickname1 = view.findViewById(R.id.r8z);
        TextView tvTags1 = view.findViewById(R.id.ne8);
        TextView tvHitRate1 = view.findViewById(R.id.ne9);
        TextView tvTxt = view.findViewById(R.id.nel);
        FollowLayout1 viewFollow = view.findViewById(R.id.neb);

        ImgLoadUtil.loadHeadImage(mContext, rankingBean.headImgUrl, ivHeaderImg1);
        tvNickname1.setText(rankingBean.nickname);
        MaterialLabel label = MaterialLabelCreator.platform("" + rankingBean.getPlatformLabel());
        if (label != null) {
            tvTags1.setText(label.getName());
        }
        if (tabIndex == 1) {
            tvHitRate1.setText(!TextUtils.isEmpty(rankingBean.getWRate()) ? rankingBean.getWRate() + "%" : "0%");
        } else if (tabIndex == 2) {
            tvHitRate1.setText(!TextUtils.isEmpty(rankingBean.getResponseRate()) ? rankingBean.getResponseRate() + "%" : "0%");
        } else if (tabIndex == 3) {
            tvHitRate1.setText(rankingBean.getContinuousRedStr() + "连红");
        }
        tvTxt.setText(StringParser.format(rankingBean.sumCount) + "中" + StringParser.format(rankingBean.winCount + ""));
        viewFollow.setSelected(rankingBean.isAttention);

        viewFollow.setOnClickListener(new  OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                if (!LoginManager.isLogin()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                toggleAttention(rankingBean, viewFollow);
            }
        });

        ((View) ivHeaderImg1.getParent()).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                NavigateToDetailUtil.toUserDetail(getActivity(), rankingBean.userId + "", 3);
            }
        });
    }

    /**
     * Compares the id as text with the logged-in uid. With no user info, the comparison is against
     * an empty string, so a non-empty id never matches.
     */
    private boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo info = LoginManager.getUserInfo();
        String id = "";
        if (info != null && info.getUid() != null) {
            id = info.getUid() + "";
        }
        return userId.equals(id);
    }

    /**
     * Parameters are set before refresh so the request uses the current rank type and period. The
     * list is cleared first so stale rows do not show under the loading page. The rank rule is
     * requested separately, and its result arrives through rankRuleData.
     */
    private void reloadData() {
        showPageLoading();
        viewModel.setParams(rankType, period);
        clearAdapterData();
        viewModel.refresh();

        //请求排名规则
        viewModel.getRankRule("2");
    }

    /**
     * Stores the tab index in the arguments, where getIntentData reads it back.
     */
    public static ExpertCelebrityFragment newInstance(int tabIndex) {
        ExpertCelebrityFragment fragment = new ExpertCelebrityFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Follow toggle for adapter rows; the current state comes from the bean's isAttention. A
     * userId that is empty or not numeric stays 0, so "abc" is sent as user 0.
     */
    private void toggleAttentionAt(ProphecyListBean.RankingBean rankingBean, final int position) {
        int userId = 0;
        if (!TextUtils.isEmpty(rankingBean.userId)) {
            try {
                userId = Integer.parseInt(rankingBean.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isSelf(userId + "")) {
            ToastUtils.show(AppUtils.getString(R.string.eo));
            return;
        }
        viewModel.attentionAction(userId, rankingBean.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                // The list may have been refreshed while the request was in flight. The result is
                // written only if the same user is still at this position; otherwise it is dropped
                // without a toast or an event.
                if (result != null) {
                    List<ProphecyListBean.RankingBean> data = adapter.getData();
                    if (data.isEmpty() || position >= data.size()) {
                        return;
                    }
                    ProphecyListBean.RankingBean item = data.get(position);
                    if (item == null || !TextUtils.equals(item.userId, rankingBean.userId)) {
                        return;
                    }
                    // The item is updated before the event is posted, so the follow observer finds
                    // no difference and does not notify a second time.
                    item.isAttention = result.isIsAttention();
                    adapter.notifyDataSetChanged();
                    String tip = result.isIsAttention() ? AppUtils.getString(R.string.ea) : AppUtils.getString(R.string.eg);
                    ToastUtils.show(tip);
                    //发送事件
                    FollowState.postFollowChangeEvent(item.isAttention, "" + rankingBean.userId);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                String tip = AppUtils.getString(R.string.z6);
                // The server message is preferred, and the string resource is the fallback when
                // the message is empty.
                ToastUtils.show(TextUtils.isEmpty(message) ? tip : message);
            }
        });
    }

    /**
     * Follow toggle for the header slots. The current state comes from the view's selected flag
     * rather than the bean, and only the view is updated on success. Header beans are not in the
     * adapter, so the follow event does not reach them.
     */
    private void toggleAttention(ProphecyListBean.RankingBean rankingBean, FollowLayout1 viewFollow) {
        int userId = 0;
        if (!TextUtils.isEmpty(rankingBean.userId)) {
            try {
                userId = Integer.parseInt(rankingBean.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isSelf(userId + "")) {
            ToastUtils.show(AppUtils.getString(R.string.eo));
            return;
        }
        viewModel.attentionAction(userId, viewFollow.isSelected(), new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult attentionResult) {
                if (attentionResult != null) {
                    viewFollow.setSelected(attentionResult.isIsAttention());
                    String tip = attentionResult.isIsAttention() ? AppUtils.getString(R.string.ea) : AppUtils.getString(R.string.eg);
                    ToastUtils.show(tip);
                    //发送事件
                    FollowState.postFollowChangeEvent(attentionResult.isIsAttention(), "" + rankingBean.userId);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                String tip = AppUtils.getString(R.string.z6);
                ToastUtils.show(TextUtils.isEmpty(message) ? tip : message);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            // Reads the tab index before rankType is derived from it, so for example tab 3 gives
            // STREAK. initView also needs the value already set to pass it to the adapter.
            tabIndex = getArguments().getInt("tabIndex", 1);
        }
        if (tabIndex == 1) {
            rankType = "WIN";
        } else if (tabIndex == 3) {
            rankType = "STREAK";
        } else {
            rankType = "RESPONSE";
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Routes the layout's pull and load gestures to onPullRefresh and onPullLoadMore.
     */
    @Override
    protected void initRefreshLayout() {
        if (getRefreshLayout() == null) return;
        getRefreshLayout().setEnableRefresh(isEnableRefresh());
        getRefreshLayout().setEnableLoadMore(isEnableLoadMore());
        setEnableLoadMore(false);
        setEnableAutoLoadMore(true);
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onPullRefresh();
            }
        });
        getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onPullLoadMore();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initData() {
        reloadData();
    }

    @Override
    protected void onPullLoadMore() {
        viewModel.loadMore();
    }

    /**
     * Unlike reloadData, this skips the loading page and does not re-request the rank rule. Load
     * more is re-enabled here, and the refresh observer then sets it from whether any rows exist
     * beyond the top three.
     */
    @Override
    protected void onPullRefresh() {
        clearAdapterData();
        viewModel.refresh();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void bindEvent() {
        tabLayout.setOnMaterialClickListener(new MaterialTabLayout.onMaterialClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VibratorManager.INSTANCE.vibrate();
                if (position != 66) {
                    period = "WEEK";
                } else {
                    period = "TEN";
                }
                reloadData();
            }
        });

        //显示排名规则弹窗
        tabLayout.addDialogShowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RankingRuleDialog(mContext).showRule(rankRule);
            }
        });


        // The loading page and both spinners are finished before the null check, so they stop even
        // when no result arrives.
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (listLiveDataResult == null) return;
                if (listLiveDataResult.isSuccess()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    FrameLayout frameLayout = findViewById(R.id.n8q);
                    // The header is rebuilt on every successful load, replacing the previous one.
                    frameLayout.removeAllViews();
                    View topThreeView = buildTopThreeView(listLiveDataResult.getData());
                    frameLayout.addView(topThreeView);
                    // For example, 10 entries put indexes 0 to 2 in the header and 7 rows in the
                    // adapter. Three or fewer entries leave the adapter empty.
                    if (listLiveDataResult.getData().size() > 3) {
                        adapter.setNewData(listLiveDataResult.getData().subList(3, listLiveDataResult.getData().size()));
                    } else {
                        adapter.setNewData(new ArrayList<>());
                    }
                    // Load more is enabled only when rows exist beyond the top three.
                    boolean hasMoreData = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(hasMoreData);
                } else {
                    // Any failed refresh empties the list and the header and shows the empty page.
                    ((FrameLayout) findViewById(R.id.n8q)).removeAllViews();
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.z4));
                }
            }
        });

        // A success appends to the current rows. A failure with code Integer.MAX_VALUE marks the
        // list as having no more data, and any other failure only stops the spinners.
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (listLiveDataResult == null) return;
                if (listLiveDataResult.isSuccess()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        adapter.getData().addAll(listLiveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (listLiveDataResult.getCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        // lastClickTime belongs to this listener and is shared by all rows. It throttles only the
        // follow button: taps at 0 ms and 600 ms make one request, and a tap at 1200 ms makes
        // another. Exceptions such as a stale position are caught and printed.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            private long lastClickTime;
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ProphecyListBean.RankingBean rankingBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (rankingBean == null) return;
                    int id = view.getId();
                    if (id == R.id.nne) {
                        NavigateToDetailUtil.toUserDetail(getActivity(), rankingBean.userId + "", 3);
                    } else if (id == R.id.n8m) {
                        VibratorManager.INSTANCE.vibrate();
                        if (LoginManager.isLogin()) {
                            long curTime = System.currentTimeMillis();
                            if (curTime - lastClickTime < 1000) {
                                return;
                            }
                            lastClickTime = curTime;
                            toggleAttentionAt(rankingBean, position);
                        } else {
                            NavigateToDetailUtil.toLogin(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the user detail screen for the tapped row with the same arguments as the avatar
        // click.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProphecyListBean.RankingBean rankingBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (rankingBean == null) return;
                NavigateToDetailUtil.toUserDetail(getActivity(), rankingBean.userId + "", 3);
            }
        });

        //关注事件变化监听
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState == null || TextUtils.isEmpty(followState.getUserId()) || adapter == null) {
                    return;
                }
                List<ProphecyListBean.RankingBean> items = adapter.getData();
                if (items == null || items.isEmpty()) {
                    return;
                }

                boolean hashDataChanged = false;
                for(ProphecyListBean.RankingBean item : items) {
                    if (item == null) {
                        continue;
                    }

                    if (followState.getUserId().equals(item.getUserId()) && item.isAttention != followState.isFollow()) {
                        item.setAttention(followState.isFollow());
                        hashDataChanged = true;
                    }
                }

                if (hashDataChanged) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Failed results are ignored. A success with null data keeps the earlier rule, and the
        // rule entry is shown whenever a rule is held.
        viewModel.rankRuleData.observe(this, new Observer<LiveDataResult<MaterialRankRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialRankRule> listLiveDataResult) {
                if (listLiveDataResult == null) {
                    return;
                }

                if (listLiveDataResult.isSuccess()) {
                    MaterialRankRule data = listLiveDataResult.getData();
                    if (data != null) {
                        rankRule = data;
                    }
                    tabLayout.setRuleEntryVisible(rankRule != null);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The enable flags are set before initRefreshLayout, which reads them when configuring the
        // layout.
        tabLayout = findView(R.id.n8d);
        refreshLayout = findView(R.id.na);

        setEnableRefresh(true);
        setEnableLoadMore(true);
        initRefreshLayout();

        recyclerView = findView(R.id.zc);
        // Uses tabIndex, so getIntentData has to have run before this point.
        adapter.setRateType(tabIndex);
        recyclerView.setAdapter(adapter);

        placeholderView = findView(R.id.nk);
        // A fixed background is applied only outside night mode; in night mode the placeholder
        // keeps its own.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            placeholderView.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
        }

    }
}
