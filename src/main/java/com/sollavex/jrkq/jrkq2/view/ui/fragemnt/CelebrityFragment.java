/*
 * Shows a ranking of users for a selected range. The first three entries go on cards in a frame,
 * and the rest go in a paged RecyclerView. A tab picks rangeType. reloadData passes it to
 * ExpertCelebrityVM and refreshes, and results come back through the refreshData and loadMoreData
 * LiveData observers registered in bindEvent. Follow taps on cards and rows call
 * viewModel.attentionAction and post a FollowState event, which this fragment also observes to
 * keep row follow flags in step. viewModel is set in initVM and must exist before reloadData or
 * bindEvent use it.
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
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;
import com.sollavex.jrkq.jrkq2.model.vm.ExpertCelebrityVM;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.CelebrityAdapter;
import com.sollavex.jrkq.jrkq2.view.widget.MaterialTabLayout;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class CelebrityFragment extends BaseRefreshFragment {
    private MaterialTabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;

    private ExpertCelebrityVM viewModel;

    /**
     * Sent to setParams on every reload. The tab listener switches it between "WEEK" and "TEN".
     */
    private String rangeType = "WEEK";
    /**
     * Created with the field so clearAdapterData and the listeners in bindEvent can use it before
     * initView attaches it to the RecyclerView.
     */
    private CelebrityAdapter adapter = new CelebrityAdapter(new ArrayList<ProphecyListBean.RankingBean>());

    /**
     * Clears in place and notifies the adapter so the list matches the empty data.
     */
    private void clearAdapterData() {
        // When the list is already empty nothing happens, so no redundant notify is sent.
        if (adapter != null && adapter.getData() != null) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Pads the list it receives to at least three entries so get(0), get(1) and get(2) cannot
     * throw. It changes the caller's list in place. With one entry, a blank bean is inserted at
     * index 0, so the real entry lands in the second card. With five entries nothing is added. The
     * bind methods skip any bean whose userId is null.
     */
    private View createTopThreeView(List<ProphecyListBean.RankingBean> data) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.tx, null);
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

        bindFirstRank(rootView, data.get(0));
        bindSecondRank(rootView, data.get(1));
        bindThirdRank(rootView, data.get(2));

        return rootView;
    }

    /**
     * 列表中关注
     */
    private void followFromList(ProphecyListBean.RankingBean modelEntity, int position) {
        // A missing or unparseable userId leaves userID at 0. That 0 is still checked against the
        // signed-in uid and then sent to attentionAction.
        int userID = 0;
        if (!TextUtils.isEmpty(modelEntity.userId)) {
            try {
                userID = Integer.parseInt(modelEntity.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isSelfUser(userID + "")) {
            ToastUtils.show(AppUtils.getString(R.string.eo));
            return;
        }

        // The bean's current isAttention flag is passed along with the id. Which request that
        // produces is decided by the view model.
        viewModel.attentionAction(userID, modelEntity.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                if (data != null) {
                    List<ProphecyListBean.RankingBean> list = adapter.getData();
                    // The position was captured at click time. A refresh may have cleared or
                    // replaced the list before this callback runs, so it is checked against the
                    // size again and the row must still hold the same bean.
                    if (!list.isEmpty() && position < list.size() && list.get(position) == modelEntity) {
                        ProphecyListBean.RankingBean bean = list.get(position);
                        // Applies the server's follow state to the row and redraws only that
                        // position.
                        bean.isAttention = data.isIsAttention();
                        adapter.notifyItemChanged(position);
                        if (data.isIsAttention()) {
                            ToastUtils.show(AppUtils.getString(R.string.ea));
                        } else {
                            ToastUtils.show(AppUtils.getString(R.string.eg));
                        }

                        // 通知关注状态变化
                        FollowState.postFollowChangeEvent(bean.isAttention, modelEntity.userId + "");
                    }
                }
            }

            @Override
            public void onFailed(final int code, final String message) {
                // Falls back to a fixed string when the failure message is empty.
                String o = AppUtils.getString(R.string.z6);
                if (!TextUtils.isEmpty(message)) {
                    o = message;
                }
                ToastUtils.show(o);
            }
        });
    }

    /**
     * 前三名卡片关注并刷新关注按钮状态
     */
    private void followFromCard(ProphecyListBean.RankingBean data, FollowLayout1 followLayout) {

        int userID = 0;
        if (!TextUtils.isEmpty(data.userId)) {
            try {
                userID = Integer.parseInt(data.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isSelfUser(userID + "")) {
            ToastUtils.show(AppUtils.getString(R.string.eo));
            return;
        }

        viewModel.attentionAction(userID, followLayout.isSelected(), new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult modelEntity) {
                if (modelEntity != null) {
                    followLayout.setSelected(modelEntity.isIsAttention());
                    if (modelEntity.isIsAttention()) {
                        ToastUtils.show(AppUtils.getString(R.string.ea));
                    } else {
                        ToastUtils.show(AppUtils.getString(R.string.eg));
                    }
                    // 通知关注状态变化
                    FollowState.postFollowChangeEvent(modelEntity.isIsAttention(), data.userId + "");
                }
            }

            @Override
            public void onFailed(final int code, final String message) {
                String o = AppUtils.getString(R.string.z6);
                if (!TextUtils.isEmpty(message)) {
                    o = message;
                }
                ToastUtils.show(o);
            }
        });
    }

    /**
     * Fills the first card. A null bean or a null userId (for example, a padding bean) returns
     * early, so the card's containers are only made visible for a real entry.
     */
    private void bindFirstRank(View rootView, ProphecyListBean.RankingBean data) {
        if (data == null || data.userId == null) {
            return;
        }
        rootView.findViewById(R.id.n82).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.n8m).setVisibility(View.VISIBLE);
        ImageView headerImage = rootView.findViewById(R.id.n8x);
        TextView nameText = rootView.findViewById(R.id.ql);
        TextView materialType = rootView.findViewById(R.id.r5w);
        TextView profitText = rootView.findViewById(R.id.n8r);
        TextView resultText = rootView.findViewById(R.id.n8c);
        final FollowLayout1 followLayout = rootView.findViewById(R.id.n8m);

        ImgLoadUtil.loadAvatar(mContext, data.headImgUrl, headerImage);
        nameText.setText(data.nickname);

        // The platform label is looked up from its string form. A null label leaves materialType
        // with its inflated text.
        MaterialLabel label = MaterialLabelCreator.platform(data.getPlatformLabel() + "");
        if (label != null) {
            materialType.setText(label.getName());
        }
        // Shows the formatted sumCount and winCount joined by 中.
        resultText.setText(StringParser.formatNumber(data.sumCount) + "中" + StringParser.formatNumber(data.winCount + ""));
        followLayout.setSelected(data.isAttention);

        // Vibrates on each single click. Signed-in users follow or unfollow through
        // followFromCard, and others are sent to login.
        followLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                VibratorManager.INSTANCE.vibrate();

                if (LoginManager.isLogin()) {

                    // 关注
                    followFromCard(data, followLayout);
                } else {
                    // 登录
                    NavigateToDetailUtil.toLogin(getActivity());
                }
            }
        });

        ((View) headerImage.getParent()).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                NavigateToDetailUtil.toUserDetail(getActivity(), data.userId + "", 3);
            }
        });
    }

    /**
     * Same binding as bindFirstRank, using the second card's view ids.
     */
    private void bindSecondRank(View rootView, ProphecyListBean.RankingBean data) {
        if (data == null || data.userId == null) {
            return;
        }
        rootView.findViewById(R.id.ne7).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.net).setVisibility(View.VISIBLE);
        ImageView headerImage = rootView.findViewById(R.id.ne1);
        TextView nameText = rootView.findViewById(R.id.r8o);
        TextView materialType = rootView.findViewById(R.id.ne0);
        TextView profitText = rootView.findViewById(R.id.ney);
        TextView resultText = rootView.findViewById(R.id.ne5);
        final FollowLayout1 followLayout = rootView.findViewById(R.id.net);

        ImgLoadUtil.loadAvatar(mContext, data.headImgUrl, headerImage);
        nameText.setText(data.nickname);

        MaterialLabel label = MaterialLabelCreator.platform(data.getPlatformLabel() + "");
        if (label != null) {
            materialType.setText(label.getName());
        }
        resultText.setText(StringParser.formatNumber(data.sumCount) + "中" + StringParser.formatNumber(data.winCount + ""));
        followLayout.setSelected(data.isAttention);

        followLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                VibratorManager.INSTANCE.vibrate();

                if (LoginManager.isLogin()) {
                    // 关注
                    followFromCard(data, followLayout);
                } else {
                    // 登录
                    NavigateToDetailUtil.toLogin(getActivity());
                }
            }
        });

        ((View) headerImage.getParent()).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                NavigateToDetailUtil.toUserDetail(getActivity(), data.userId + "", 3);
            }
        });
    }

    /**
     * Same binding as bindFirstRank, using the third card's view ids.
     */
    private void bindThirdRank(View rootView, ProphecyListBean.RankingBean data) {
        if (data == null || data.userId == null) {
            return;
        }
        rootView.findViewById(R.id.nee).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.neb).setVisibility(View.VISIBLE);
        ImageView headerImage = rootView.findViewById(R.id.ne4);
        TextView nameText = rootView.findViewById(R.id.r8z);
        TextView materialType = rootView.findViewById(R.id.ne8);
        TextView profitText = rootView.findViewById(R.id.ne9);
        TextView resultText = rootView.findViewById(R.id.nel);
        final FollowLayout1 followLayout = rootView.findViewById(R.id.neb);

        ImgLoadUtil.loadAvatar(mContext, data.headImgUrl, headerImage);
        nameText.setText(data.nickname);

        MaterialLabel label = MaterialLabelCreator.platform(data.getPlatformLabel() + "");
        if (label != null) {
            materialType.setText(label.getName());
        }
        resultText.setText(StringParser.formatNumber(data.sumCount) + "中" + StringParser.formatNumber(data.winCount + ""));
        followLayout.setSelected(data.isAttention);

        followLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                VibratorManager.INSTANCE.vibrate();

                if (LoginManager.isLogin()) {
                    // 关注
                    followFromCard(data, followLayout);
                } else {
                    // 登录
                    NavigateToDetailUtil.toLogin(getActivity());
                }
            }
        });

        ((View) headerImage.getParent()).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                NavigateToDetailUtil.toUserDetail(getActivity(), data.userId + "", 3);
            }
        });
    }

    /**
     * Empty input returns false. With no user info or no uid, myId is "", which cannot equal a
     * non-empty userId. So "0" from a failed parse is never treated as self unless the uid is 0.
     */
    private boolean isSelfUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo myInfo = LoginManager.getUserInfo();
        String myId = (myInfo != null && myInfo.getUid() != null) ? (myInfo.getUid() + "") : "";
        return userId.equals(myId);
    }

    /**
     * Shows the loading page, sets the range, empties the list and then refreshes. The refreshData
     * observer hides the loading page when the result arrives.
     */
    private void reloadData() {
        showPageLoading();
        viewModel.setParams("", rangeType);
        clearAdapterData();
        viewModel.refresh();
    }

    public static CelebrityFragment newInstance() {
        CelebrityFragment fragment = new CelebrityFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv;
    }

    @Override
    protected void initView() {
        // Tab type 66 selects "TEN", and any other type selects "WEEK". Every tap reloads, even on
        // the tab already selected.
        tabLayout = ((MaterialTabLayout) findView(R.id.n8d));
        tabLayout.setOnMaterialClickListener(new MaterialTabLayout.onMaterialClickListener() {
            @Override
            public void onItemClick(View v, int type) {
                VibratorManager.INSTANCE.vibrate();

                switch (type) {
                    case 66:
                        rangeType = "TEN";
                        break;
                    default:
                        rangeType = "WEEK";
                        break;
                }
                reloadData();
            }
        });
        refreshLayout = (SmartRefreshLayout) findView(R.id.na);
        // These flags are set before initRefreshLayout, because it reads them to configure the
        // layout.
        setEnableRefresh(true);
        setEnableLoadMore(true);
        initRefreshLayout();

        recyclerView = (RecyclerView) findView(R.id.zc);
        recyclerView.setAdapter(adapter);

        placeholderView = (PlaceholderView) findView(R.id.nk);
        // In night mode the placeholder keeps its own background, and only the day theme gets the
        // light color.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            placeholderView.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
        }

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        reloadData();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initRefreshLayout() {
        // The layout receives load-more enabled from the flag, and then only the flag is turned
        // off. The layout keeps load-more on until the refresh observer sets it from the result.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(isEnableRefresh());
            getRefreshLayout().setEnableLoadMore(isEnableLoadMore());
            setEnableLoadMore(false);
            setEnableAutoLoadMore(true);
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    doRefresh();
                }
            });
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    doLoadMore();
                }
            });
        }
    }

    @Override
    protected void doLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void doRefresh() {
        // Clears the rows, refreshes, and turns load-more back on in case an empty result or a
        // no-more-data finish had turned it off.
        clearAdapterData();
        viewModel.refresh();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void bindEvent() {
        // Loading and both indicators are stopped before the null check, so a null result never
        // leaves a spinner running.
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }

                if (result.isSuccess()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }

                    // The cards are rebuilt on every successful load, so they always reflect the
                    // latest range.
                    FrameLayout flTopThree = (FrameLayout) findViewById(R.id.n8q);
                    // Existing cards are removed so every successful load shows the current range.
                    flTopThree.removeAllViews();
                    // createTopThreeView pads result.getData() in place. The size check below
                    // therefore sees at least 3.
                    flTopThree.addView(createTopThreeView(result.getData()));

                    // subList(3, size) is a view over the result list, not a copy. With 3 or fewer
                    // entries, including padded ones, the list becomes empty.
                    if (result.getData().size() > 3) {
                        adapter.setNewData(result.getData().subList(3, result.getData().size()));
                    } else {
                        adapter.setNewData(new ArrayList<ProphecyListBean.RankingBean>());
                    }

                    // Load-more is enabled only when rows exist beyond the top three. Otherwise
                    // showPageEmpty is called, even though the cards may show up to three users.
                    boolean isHaveData = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(isHaveData);
                    if (!isHaveData) {
                        showPageEmpty(AppUtils.getString(R.string.z4));
                    }

                } else {
                    ((FrameLayout) findViewById(R.id.n8q)).removeAllViews();
                    adapter.setNewData(new ArrayList<ProphecyListBean.RankingBean>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.z4));
                }
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                // Pages are appended to the current rows. A failure with code Integer.MAX_VALUE
                // ends paging with the no-more-data state, and other failures only stop the
                // indicator.
                if (result.isSuccess()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (result.getCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Kept per listener instance and shared by all rows. A follow tap within 1000 ms of
            // the last accepted tap is ignored: taps at 0 ms and 600 ms accept only the first, and
            // a tap at 1200 ms is accepted.
            private long lastClickTime;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The try block keeps a stale position, an out-of-range index or a bad cast from
                // escaping the click handler.
                try {
                    ProphecyListBean.RankingBean item = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (item == null) {
                        return;
                    }

                    int id = view.getId();

                    // The detail child opens the profile, and the follow child goes through the
                    // throttle and login check.
                    if (id == R.id.nne) { // 查看详情
                        NavigateToDetailUtil.toUserDetail(getActivity(), item.userId + "", 3);
                    } else if (id == R.id.n8m) { // 关注
                        VibratorManager.INSTANCE.vibrate();

                        if (LoginManager.isLogin()) {
                            long now = System.currentTimeMillis();
                            if (now - lastClickTime < 1000) {
                                return;
                            }
                            lastClickTime = now;
                            // The click-time position goes to followFromList, which checks it
                            // again when the response arrives.
                            followFromList(item, position);
                        } else {
                            // 登录
                            NavigateToDetailUtil.toLogin(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row body opens the same detail page as the detail child.
                ProphecyListBean.RankingBean data = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (data == null) {
                    return;
                }
                NavigateToDetailUtil.toUserDetail(getActivity(), data.userId + "", 3);
            }
        });

        // Matches each FollowState event to rows by userId and copies its follow flag, whether the
        // event was posted by followFromList, followFromCard or any other poster. The adapter is
        // notified only when at least one row actually changed.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState event) {
                if (event == null) {
                    return;
                }
                if (TextUtils.isEmpty(event.getUserId())) {
                    return;
                }

                if (adapter == null) {
                    return;
                }

                List<ProphecyListBean.RankingBean> datas = adapter.getData();
                if (datas == null || datas.isEmpty()) {
                    return;
                }

                boolean change = false;
                for (ProphecyListBean.RankingBean item : datas) {
                    if (item == null) {
                        continue;
                    }
                    // Every row with that userId is updated, so duplicate entries for one user
                    // stay consistent.
                    if (event.getUserId().equals(item.getUserId())) {
                        if (item.isAttention != event.isFollow()) {
                            item.setAttention(event.isFollow());
                            change = true;
                        }
                    }
                }
                if (change) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Gives the base fragment the placeholder found in initView, which it uses for its loading and
     * empty pages.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
