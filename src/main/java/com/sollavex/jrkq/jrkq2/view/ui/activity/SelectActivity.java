/*
 * Shows one expert recommendation in detail and lets the viewer follow its author, like it and pay
 * to unlock it. initVM reads MaterialDetailParams from the launching Intent into DetailMaterialVM,
 * initData asks for the detail, and observeData turns each LiveData result into view state through
 * bindDetail, which binds the header, author, match cards, content and bottom bar. Whether the
 * reasoning is shown or locked is decided from the shared detail field: own recommendation or not,
 * free or paid, purchased, followed, and the result code. Follow, like and buy actions call the
 * view model, then update detail and rebind, while event-bus posts keyed by fromActivityCode tell
 * the launching screen to show or close its video window.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.data.event.FloatWindowEvent;
import com.sollavex.jrkq.baselib.entity.LogoutEvent;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.ResourceConfigApi;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.data.bean.FollowState;
import com.sollavex.jrkq.common.dialog.CommonDialog;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.manager.levitation.FloatWindowManager;
import com.sollavex.jrkq.common.utils.CommondUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.NavigationUtils;
import com.sollavex.jrkq.common.utils.RecyclerViewLayoutManagerUtil;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.widget.FollowLayout1;
import com.sollavex.jrkq.common.widget.dialog.ConfirmCancleDialog;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.MaterialDetailParams;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq1.ui.personal.view.EditSelectSchoolActivity;
import com.sollavex.jrkq.jrkq1.utils.ShareTextUitl;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabel;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabelCreator;
import com.sollavex.jrkq.jrkq2.model.entity.EventMtlBuyBean;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialB;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialConfigUtil;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialData;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialDetail;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialDetailAuthor;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialDetailMatch;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialDetailWallet;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;
import com.sollavex.jrkq.jrkq2.model.vm.DetailMaterialVM;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.MaterialAdapter;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.MaterialDetailHotExpertAdapter;
import com.sollavex.jrkq.jrkq2.view.widget.MaterialDetailMatchView;
import com.sollavex.jrkq.jrkq2.view.widget.MaterialDetailPayDetailDialog;
import com.sollavex.jrkq.jrkq2.view.widget.MaterialPaySuccessToast;
import com.sollavex.jrkq.jrkq2.widget.MaterialLabelView;
import com.sollavex.jrkq.manager.ChannelInfoManager;
import com.sollavex.jrkq.manager.VibratorManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐方案详情页
 */
@Route(path = "/MATERIAL/SelectActivity")
public class SelectActivity extends SystemBarActivity {

    // region 视图绑定

    /** 占位视图 */
    private PlaceholderView placeholderView;

    /** 返回按钮 */
    private ImageView backButton;

    /** 分享按钮 */
    private ImageView shareButton;

    /** 标题 */
    private TextView titleText;

    /** 玩法标签 */
    private TextView playTypeText;

    /** 发布日期 */
    private TextView dateText;

    /** 结果图标 */
    private ImageView resultIcon;

    /** 倒计时 */
    private TextView countdownText;

    /** 作者头像 */
    private ImageView avatarImage;

    /** 昵称 */
    private TextView nicknameText;

    /** 作者区域点击面板 */
    private LinearLayout authorLayout;

    /** 作者标签 */
    private MaterialLabelView labelView;

    /** 周战绩 */
    private TextView weekRecordText;

    /** 连红 */
    private TextView streakText;

    /** 关注按钮 */
    private FollowLayout1 followLayout;

    /** 比赛卡片1 */
    private MaterialDetailMatchView matchView1;

    /** 比赛卡片2 */
    private MaterialDetailMatchView matchView2;

    /** 分割线 */
    private View matchDivider;

    /** 内容区域容器 */
    private RelativeLayout contentLayout;

    /** 售价区域容器 */
    private LinearLayout priceLayout;

    /** 付费列表区域 */
    private LinearLayout payListLayout;

    /** 理由文本 */
    private TextView reasonText;

    /** 付费总价 */
    private TextView paidPriceText;

    /** 付费类型 */
    private ImageView payTypeIcon;

    /** 已售数量 */
    private TextView soldCountText;

    /** 阅读数量（?人查看） */
    private TextView viewCountText;

    /** 未解锁时显示的容器 */
    private RelativeLayout buyLayout;

    /** 解锁提示文本 */
    private TextView lockHintText;

    /** 价格文本 */
    private TextView priceText;

    /** 价格图标 */
    private ImageView priceIcon;

    /** 点赞按钮容器 */
    private ViewGroup likeButton;

    /** 点赞图标 */
    private ImageView likeIcon;

    /** 点赞数量 */
    private TextView likeCountText;

    /** 其它方案容器 */
    private LinearLayout otherSchemeLayout;

    /** 作者区域容器 */
    private LinearLayout authorAreaLayout;

    /** 其它方案列表 */
    private RecyclerView materialList;

    /** 热门专家容器 */
    private LinearLayout hotExpertLayout;

    /** 更多料容器 */
    private LinearLayout moreMaterialLayout;

    /** 热门专家列表 */
    private RecyclerView hotExpertList;

    /** 适配器 */
    private MaterialAdapter materialAdapter;
    /**
     * Holds the same hotExperts list given to its constructor until the hotExpertData observer
     * replaces its data with setNewData.
     */
    private MaterialDetailHotExpertAdapter hotExpertAdapter;


    /** 锁提示容器 */
    private LinearLayout lockLayout;

    /** 关注按钮 */
    private TextView followButton;

    /** 付费提示容器 */
    private ViewGroup payPromptLayout;

    /** 购买按钮文本 */
    private TextView buyButton;

    /** 底部购买区域容器（未登录隐藏） */
    private RelativeLayout loginLayout;

    /** 已购买容器 */
    private LinearLayout purchasedLayout;

    /** 球币余额文本 */
    private TextView balanceText;

    /** 特殊支付图标 */
    private ImageView specialPayIcon;

    /** 第三方支付图标（可见性由付费类型控制） */
    private ImageView thirdPayIcon;

    // endregion 视图绑定

    // region 数据状态

    /** ViewModel */
    private DetailMaterialVM viewModel;

    /** 是否展示视频浮窗 */
    private boolean showVideo;

    /** 是否存在其它方案 */
    private boolean hasOtherScheme = false;

    /** 热门专家列表 */
    private List<ProphecyListBean.RankingBean> hotExperts = new ArrayList<>();

    /** 是否存在热门专家（有数据才显示热门专家模块） */
    private boolean hasHotExperts = false;

    /** 付费购买列表 */
    private List<MaterialB> buyRecords = new ArrayList<>();

    /** 详情数据（用于页面绑定与事件交互） */
    private MaterialDetail detail = new MaterialDetail();

    /** 购买成功后是否需要显示成功提示（由主动购买触发） */
    private boolean buyPending = false;

    /** 来源页面标识（用于浮窗联动） */
    private int fromActivityCode;

    // endregion 数据状态

    // region 工具

    private CountDownTimer countDownTimer;

    // endregion 工具

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light status-bar text drawn over the page header; the
        // navigation bar color comes from the base class getter.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        // Layout whose views initView looks up by id.
        return R.layout.y2;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the field initView assigns, so it is null until initView has run.
        return this.placeholderView;
    }

    @Override
    public void initVM() {
        // The other lifecycle steps use viewModel, so it is created before the Intent checks
        // below; an Intent without valid params still leaves a view model, just without params.
        viewModel = getViewModel(DetailMaterialVM.class);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The key "params" matches the extra that start2 puts on the Intent.
        Serializable serializable = intent.getSerializableExtra("params");
        if (!(serializable instanceof MaterialDetailParams)) {
            return;
        }
        MaterialDetailParams params = (MaterialDetailParams) serializable;
        if (params == null) {
            return;
        }
        // When params are missing these stay false and 0, so no show-video event is posted and the
        // close event goes to the channel suffixed with 0.
        showVideo = params.isShowVideo();
        fromActivityCode = params.getFromActivityHasCode();
        // getMaterialDetail, called from initData, the retry listener and the event handlers,
        // reads these params from the view model.
        viewModel.setParams(params);
    }

    @Override
    protected void initData() {
        // The loading state stays until the materialData observer calls hidePageLoading on any
        // result.
        showPageLoading();
        viewModel.getMaterialDetail();

        // 视频展示
        if (showVideo) {
            // The channel name carries fromActivityCode, so only a listener using the same code
            // gets the show request; onPause posts the matching close event.
            LiveEventBus.get("MATERIAL_LIVE_SHOW_VIDEO" + fromActivityCode).post(Boolean.TRUE);
        }
    }

    @Override
    protected void initView() {

        TextView tcm_emphasize = (TextView) findView(R.id.n50);
        // The disclaimer is built from a shared constant word instead of being read from the
        // layout.
        tcm_emphasize.setText("以上仅代表专家个人观点，不构成实际" + StringChartConstant.DISCLAIMER_WORD + "建议");

        placeholderView = (PlaceholderView) this.findView(R.id.nk);
        backButton = (ImageView) this.findView(R.id.rge);
        shareButton = (ImageView) this.findView(R.id.qi);
        titleText = (TextView) this.findView(R.id.ed);
        // Fake bold makes the title bold through the paint instead of a bold typeface.
        titleText.getPaint().setFakeBoldText(true);
        playTypeText = (TextView) this.findView(R.id.ngx);
        dateText = (TextView) this.findView(R.id.rv4);
        countdownText = (TextView) this.findView(R.id.ng3);
        resultIcon = (ImageView) this.findView(R.id.ng2);

        avatarImage = (ImageView) this.findView(R.id.r7h);
        nicknameText = (TextView) this.findView(R.id.nlj);
        authorLayout = (LinearLayout) this.findView(R.id.npa);
        labelView = (MaterialLabelView) this.findView(R.id.nnb);
        weekRecordText = (TextView) this.findView(R.id.ngr);
        streakText = (TextView) this.findView(R.id.ngc);
        followLayout = (FollowLayout1) this.findView(R.id.ngm);

        matchView1 = (MaterialDetailMatchView) this.findView(R.id.na1);
        matchView2 = (MaterialDetailMatchView) this.findView(R.id.na0);
        matchDivider = this.findView(R.id.naf);

        contentLayout = (RelativeLayout) this.findView(R.id.ngn);
        priceLayout = (LinearLayout) this.findView(R.id.ngu);
        paidPriceText = (TextView) this.findView(R.id.ngg);
        payTypeIcon = (ImageView) this.findView(R.id.ngs);
        payListLayout = (LinearLayout) this.findView(R.id.nga);
        soldCountText = (TextView) this.findView(R.id.ngj);
        reasonText = (TextView) this.findView(R.id.ngk);
        viewCountText = (TextView) this.findView(R.id.ngd);

        buyLayout = (RelativeLayout) this.findView(R.id.ngh);
        lockHintText = (TextView) this.findView(R.id.ngz);
        likeIcon = (ImageView) this.findView(R.id.nlg);
        likeCountText = (TextView) this.findView(R.id.ngo);
        likeButton = (ViewGroup) this.findView(R.id.ngq);

        otherSchemeLayout = (LinearLayout) this.findView(R.id.naw);
        authorAreaLayout = (LinearLayout) this.findView(R.id.nat);
        materialList = (RecyclerView) this.findView(R.id.na4);
        materialList.setLayoutManager(RecyclerViewLayoutManagerUtil.createVertical(getContext()));

        materialAdapter = new MaterialAdapter();
        // Rows in this list hide their author block.
        materialAdapter.setShowAuthor(false);
        materialList.setAdapter(materialAdapter);
        hotExpertLayout = (LinearLayout) this.findView(R.id.na7);
        moreMaterialLayout = (LinearLayout) this.findView(R.id.nay);
        hotExpertList = (RecyclerView) this.findView(R.id.na5);
        // Hot experts scroll horizontally, while the other-scheme list above is vertical.
        hotExpertList.setLayoutManager(RecyclerViewLayoutManagerUtil.createHorizontal(getContext()));
        hotExpertAdapter = new MaterialDetailHotExpertAdapter(hotExperts);
        hotExpertList.setAdapter(hotExpertAdapter);

        lockLayout = (LinearLayout) this.findView(R.id.nyv);
        followButton = (TextView) this.findView(R.id.nyz);
        payPromptLayout = (ViewGroup) this.findView(R.id.nyx);
        balanceText = (TextView) this.findView(R.id.ms);
        buyButton = (TextView) this.findView(R.id.n51);
        loginLayout = (RelativeLayout) this.findView(R.id.nyc);
        priceText = (TextView) this.findView(R.id.ny2);
        priceIcon = (ImageView) this.findView(R.id.nym);
        specialPayIcon = (ImageView) this.findView(R.id.nyr);
        purchasedLayout = (LinearLayout) this.findView(R.id.n5f);
        thirdPayIcon = (ImageView) this.findView(R.id.n57);
    }

    @Override
    protected void bindEvent() {
        // Retry repeats the same load as initData; the result again arrives through the
        // materialData observer.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            viewModel.getMaterialDetail();
        });

        backButton.setOnClickListener(v -> closePage());

        shareButton.setOnClickListener(v -> {
        });

        // 作者头像区域跳转个人主页
        avatarImage.setOnClickListener(v -> {
            // detail starts as an empty MaterialDetail, so before a load succeeds getAuthorVo may
            // be null and the tap does nothing.
            if (detail == null || detail.getAuthorVo() == null) {
                return;
            }
            EditSelectSchoolActivity.openAdLandingPage(getContext(), detail.getAuthorVo().getUserId(), 3);
        });

        authorLayout.setOnClickListener(v -> {
            if (detail == null || detail.getAuthorVo() == null) {
                return;
            }
            EditSelectSchoolActivity.openAdLandingPage(getContext(), detail.getAuthorVo().getUserId(), 3);
        });

        followLayout.setOnClickListener(v -> onFollowClick());
        // Gives the follow control a vibration on touch, as is also done for the buy button below.
        VibratorManager.INSTANCE.bindVibrate(followLayout);

        // The dialog lists buyRecords, which the buyListData observer fills; this layout is made
        // visible only for the author's own paid recommendation with at least one buyer record.
        payListLayout.setOnClickListener(v -> {
            if (buyRecords == null) {
                return;
            }
            MaterialDetailPayDetailDialog dialog = new MaterialDetailPayDetailDialog(SelectActivity.this);
            dialog.show();
            // Data is set after show(), and the recommendation's pay type goes along with the
            // records.
            dialog.setData(buyRecords,detail.getPayType());
        });

        // 作者区域点击跳专家详情
        authorAreaLayout.setOnClickListener(v -> {
            if (detail == null || detail.getAuthorVo() == null) {
                return;
            }
            EditSelectSchoolActivity.openAdLandingPage(getContext(), detail.getAuthorVo().getUserId(), 3);
        });

        // 其他方案跳转详情（点击任意一条进入详情）
        materialAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // The get and the cast are inside try, so a stale position or a row of another type is
            // printed and ignored instead of ending the app.
            try {
                MaterialData item = (MaterialData) materialAdapter.getData().get(position);
                // mContext is cast to Activity; the numeric id is passed as text, e.g. id 42
                // becomes "42".
                NavigateToDetailUtil.toMaterialDetail((Activity) mContext, String.valueOf(item.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 更多料
        moreMaterialLayout.setOnClickListener(v -> NavigateToDetailUtil.toMaterialList(this, 0));

        // 热门专家点击跳转专家主页
        hotExpertAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            try {
                // Guards the index against a list that changed after setNewData.
                if (hotExpertAdapter.getData().size() > position) {
                    ProphecyListBean.RankingBean entity = (ProphecyListBean.RankingBean) hotExpertAdapter.getData().get(position);
                    EditSelectSchoolActivity.openAdLandingPage(getContext(), entity.getUserId(), 3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Logged-out users go to login; otherwise the dialog loading is shown before
        // onFollowClick, which for an unfollow first opens a confirmation dialog.
        followButton.setOnClickListener(v -> {
            if (LoginManager.isLogin()) {
                showDialogLoading();
                onFollowClick();
            } else {
                NavigationUtils.toLogin(this);
            }

        });

        // Purchase decision: pay type "1" compares the integral (tickets) against the actual
        // price, any other pay type compares the balance. Example: price "30", pay type "1" and
        // integral "50" buy at once; integral "20" opens the ticket dialog with an empty title.
        // With pay type "2" and balance 50, the top-up balance must still reach 3000 before the
        // confirmation dialog appears; otherwise the recharge dialog says only recharged diamonds
        // can buy.
        buyButton.setOnClickListener(v -> {
            if (LoginManager.isLogin()) {
                if (this.detail != null) {
                    MaterialDetailWallet wallet = detail.getResultProphecyWalletVO();
                    if (wallet == null) {
                        return;
                    }
                    // The wallet's pay type is overwritten from detail so the comparison and
                    // dialogs below follow the recommendation's pay type.
                    wallet.setPayType(detail.getPayType());
                    long needBalance = StringParser.parseLong(wallet.getActualPrice());
                    long ticket = StringParser.parseLong(wallet.getIntegral());
                    double miniCoin = wallet.getBalance();
                    // miniCoin is a double compared with a long price, so a balance of 29.9
                    // against a price of 30 is not enough.
                    boolean enough = "1".equals(wallet.getPayType()) ? (ticket >= needBalance) : (miniCoin >= needBalance);
                    if (enough) {
                        if ("1".equals(wallet.getPayType())) {
                            showDialogLoading();
                            viewModel.buy(detail.getId());
                            // buyPending marks a purchase started by the user so the buyData
                            // observer shows the success toast; the observer resets it on every
                            // result.
                            buyPending = true;
                        } else {
                            // 充值所得球钻需达到所需数量的 100 倍才可直接购买
                            long topUp = StringParser.parseLong(wallet.getTopUpBalance());
                            // needBalance * 10 * 10 is one hundred times the price; a price of 30
                            // needs a top-up balance of at least 3000.
                            if (topUp >= needBalance * 10 * 10) {
                                showBuyConfirmDialog(AppUtils.getString(R.string.ee) + needBalance + "球钻购买专家有料");
                            } else {
                                showRechargeDialog(detail.getPayType(), "立即充值", "充值球钻不足,非充值球钻仅能赠送礼物");
                            }
                        }
                    } else {
                        // 当前为 1 代表 球票支付
                        if ("1".equals(wallet.getPayType())) {
                            // Empty title for the ticket case; showRechargeDialog sends pay type
                            // "1" to the ticket page instead of recharge.
                            showRechargeDialog(detail.getPayType(), "", "球票余额不足,是否前往获取球票");
                        } else {
                            showRechargeDialog(detail.getPayType(), "立即充值", "球钻余额不足,请前往充值");
                        }
                    }
                }
            } else {
                NavigationUtils.toLogin(this);
            }
        });
        VibratorManager.INSTANCE.bindVibrate(buyButton);

        // 点赞
        likeButton.setOnClickListener(v -> {
            // A liked recommendation cannot be unliked here; further taps are ignored.
            if (detail.isLike()) {
                return;
            }
            // Disabled until the callback returns, so repeated taps cannot send a second like
            // request while one is in flight.
            likeButton.setEnabled(false);
            viewModel.like(detail.getId(), new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {

                    detail.setLike(true);
                    likeIcon.setSelected(true);
                    likeCountText.setSelected(true);
                    // Only the shown text is bumped: a like count of "12" displays 13, while
                    // detail.getLikeCount() keeps "12" until a later detail load replaces detail.
                    int like = StringParser.parseInt(detail.getLikeCount());
                    likeCountText.setText(String.valueOf(like + 1));
                    likeButton.setEnabled(true);
                }

                @Override
                public void onFailed(int code, String msg) {
                   // The server message is preferred; an empty one falls back to the generic
                   // network text.
                   ToastUtils.show(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                    likeButton.setEnabled(true);
                }
            });
        });

        // LiveData and event-bus observers are registered with this activity as lifecycle owner,
        // so they stop with it.
        observeData();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // closePage finishes the activity before the default back handling runs.
        closePage();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop updating countdownText once the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ordinary pauses, such as opening another screen, post nothing; only a finishing page
        // reports the float window state.
        if (!isFinishing()) {
            return;
        }
        if (FloatWindowManager.getInstance().hasFloatWindow()) {
            boolean play = FloatWindowManager.getInstance().isPlaying();
            boolean show = FloatWindowManager.getInstance().isShowing();
            // Forwards whether the float window is playing and showing to the listener on the same
            // fromActivityCode channel; with no float window both flags are false.
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + fromActivityCode).post(new FloatWindowEvent(play, show));
        } else {
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + fromActivityCode).post(new FloatWindowEvent(false, false));
        }
    }

    // region 内部逻辑

    /**
     * 绑定详情数据
     */
    private void bindDetail(MaterialDetail detail) {
        // Order matters: bindDetailInfo sets contentLayout visibility before
        // updateSchemeVisibility reads it, and bindAuthor triggers loadAuthorExtras, which reads
        // the detail field, so callers assign the field first.
        bindHeader(detail);
        bindAuthor(detail, detail.getAuthorVo());
        bindDetailInfo(detail);
        updateSchemeVisibility();
        updateBottomBar(detail);
    }

    /**
     * Binds the title, the sport and play-type label, the formatted date, and either the result
     * icon or a countdown to the earliest match.
     */
    private void bindHeader(MaterialDetail detail) {

        // 标题
        titleText.setText(detail.getTitle());

        // 玩法标签（按第一场比赛的运动类型）
       if ("2".equals(detail.getMatchList().get(0).getSportId())){
           // Sport id "2" on the first match selects the basketball play-type names; any other id
           // uses the football names.
           String basketballPlayTypeStr = MaterialConfigUtil.getBasketballPlayTypeStr(detail.getPlayType());
           playTypeText.setText("篮球·" + basketballPlayTypeStr);
       } else {
           String playTypeStr = MaterialConfigUtil.getPlayTypeStr(detail.getPlayType());
           playTypeText.setText("足球·" + playTypeStr);
       }
        String createDate = detail.getCreatedDate() ;
        String s = TimeUtil.formatTime(createDate);
        // If TimeUtil.formatTime returns an empty string, the raw created date is shown.
        dateText.setText(!TextUtils.isEmpty(s) ? s : createDate);

        // 倒计时/结果图标
        int result = StringParser.parseInt(detail.getProphecyResult());
        int resultIcon = MaterialConfigUtil.getProphecyResultIcon(detail.getProphecyResult());
        // Both a positive parsed result and a known icon resource are needed; a result of "0", or
        // one with no icon, goes to the countdown path.
        if (result > 0 && resultIcon > 0) {
            this.resultIcon.setImageResource(resultIcon);
            this.resultIcon.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.GONE);
        } else {
            // 截止时间：取开赛时间最早的一场（多场时取更早那场；单场取唯一一场）
            List<MaterialDetailMatch> mats = detail.getMatchList();
            if (mats != null) {
                long endTs;
                // Only the first two matches count. Example: match times 1000 and 800 give endTs
                // 800; a null match contributes 0, which becomes the minimum and leaves the
                // countdown hidden.
                if (mats.size() > 1) {
                    MaterialDetailMatch m1 = mats.get(0);
                    MaterialDetailMatch m2 = mats.get(1);
                    long t1 = m1 != null ? StringParser.parseLong(m1.getMatchTime()) : 0L;
                    long t2 = m2 != null ? StringParser.parseLong(m2.getMatchTime()) : 0L;
                    endTs = Math.min(t1, t2);
                } else {
                    MaterialDetailMatch m1 = mats.get(0);
                    endTs = m1 != null ? StringParser.parseLong(m1.getMatchTime()) : 0L;
                }
                // Uses ResourceConfigApi.getCurrentTime() rather than the device clock; with endTs
                // 800 and a current time of 500 the countdown runs for 300 ms.
                long millisInFuture = endTs - ResourceConfigApi.getCurrentTime();
                if (millisInFuture > 0) {
                    startCountDown(millisInFuture);
                    countdownText.setVisibility(View.VISIBLE);
                } else {
                    // 无可展示的倒计时时，不显示文字
                    countdownText.setText("");
                    countdownText.setVisibility(View.GONE);
                }
                // The result icon is hidden on this path; the countdown text was shown or hidden
                // above.
                this.resultIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定比赛卡片
     */
    private void bindMatches(MaterialDetail detail, boolean contentVisible) {
        // At most two cards are filled; matches past the second are not shown. The second card and
        // the divider are hidden for a single match, and an empty list leaves both cards as they
        // were.
        List<MaterialDetailMatch> matchList = detail.getMatchList();
        if (!matchList.isEmpty()) {
            MaterialDetailMatch first = matchList.get(0);
            String prophecyResult = detail.getProphecyResult();
            // Passes whether the content area is unlocked so each card can adjust to it.
            matchView1.setData(first, prophecyResult, contentVisible);
            if (matchList.size() > 1) {
                MaterialDetailMatch second = matchList.get(1);
                matchDivider.setVisibility(View.VISIBLE);
                matchView2.setVisibility(View.VISIBLE);
                matchView2.setData(second, prophecyResult, contentVisible);
            } else {
                matchDivider.setVisibility(View.GONE);
                matchView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog is dismissed on both choices; only a confirm sends the unfollow request.
     */
    private void onUnfollowConfirmed(boolean isCanceled, MaterialDetailAuthor author, Dialog dialog, boolean confirm) {
        dialog.dismiss();
        if (confirm){
            requestFollow(isCanceled,author);
        }
    }

    /**
     * Reacts to follow changes posted by any screen, this one included. The toggle runs only when
     * the event is for this author and its state differs from detail, so this screen's own post,
     * made after detail was updated, causes no second refresh.
     */
    private void onFollowStateChanged(FollowState state) {
        if (state == null || detail == null || detail.getAuthorVo() == null) {
            return;
        }
        MaterialDetailAuthor author = detail.getAuthorVo();
        if (author != null) {
            String authorId = author.getUserId();
            if (!TextUtils.isEmpty(authorId) && authorId.equals(state.getUserId())
                    && detail.isAttention() != state.isFollow()) {
                followLayout.setSelected(!detail.isAttention());
                detail.setAttention(!detail.isAttention());
                bindDetailInfo(detail);
                updateBottomBar(detail);
                // A fresh load follows the local update so price, unlock state and counts come
                // from the server.
                viewModel.getMaterialDetail();
            }
        }
    }

    /**
     * isCanceled true means unfollow. On success the follow flag is set locally, the page rebinds
     * and reloads, and a FollowState event informs other screens; failures only toast.
     */
    private void requestFollow(boolean isCanceled, MaterialDetailAuthor author) {
        showDialogLoading();
        // Author ids are strings here but the request takes an int; the event below sends it back
        // as text, e.g. "1234" to 1234 to "1234".
        int userId = StringParser.parseInt(author.getUserId());
        viewModel.attentionAction(userId, isCanceled, new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.show("网络出了小差，连接失败~");
            }

            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                if (isCanceled) {
                    ToastUtils.show("已取消对ta的关注");
                } else {
                    ToastUtils.show("关注成功");
                }
                // followLayout selected means followed, matching bindAuthor.
                followLayout.setSelected(!isCanceled);
                detail.setAttention(!isCanceled);
                bindDetailInfo(detail);
                updateBottomBar(detail);
                viewModel.getMaterialDetail();
                FollowState.postFollowChangeEvent(!isCanceled, "" + userId);
            }
        });
    }

    /**
     * 绑定内容、点赞、价格与解锁状态
     */
    private void bindDetailInfo(MaterialDetail detail) {
        // 内容文案
        reasonText.setText(detail.getReason());

        // Views and sold counts are shown as returned, without formatting.
        String content = detail.getViews() + "人查看";
        viewCountText.setText(content);


        // 点赞
        boolean isLike = detail.isLike();
        int likeCount = StringParser.parseInt(detail.getLikeCount());
        likeIcon.setSelected(isLike);
        likeCountText.setSelected(isLike);
        // The like count goes through CommondUtil.formatCount; zero, negatives and unparsable text
        // show "0".
        likeCountText.setText(likeCount > 0 ? CommondUtil.formatCount(likeCount,mContext) : "0");

        // 已售
        String sold = detail.getSoldCount() + "人付款";
        soldCountText.setText(sold);

        // 付款方式文案与图标
        String pay = detail.getPayType();
        // Pay type "1" picks one icon, every other pay type the other.
        payTypeIcon.setImageResource(   "1".equals(pay) ? R.drawable.ric : R.drawable.rim);

        setLikePayWallet(detail);

        // Visibility rules, first match wins: own recommendation shows content and maybe the buyer
        // list; otherwise free ones show content when the result is "6" or the author is followed;
        // paid ones show content when purchased or result "6", need a follow once any result
        // exists, and stay locked before a result.
        if (isSelf(detail.getAuthorVo())) {
            contentLayout.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            updatePayListVisibility();
            priceLayout.setVisibility(View.GONE);
        } else {
            // The buyer list is only for the author.
            payListLayout.setVisibility(View.GONE);
            // Free recommendations never show priceLayout.
            if (isFree(detail)) {
                if (isProphecyVoided()) {
                    contentLayout.setVisibility(View.VISIBLE);
                    buyLayout.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                } else {
                    priceLayout.setVisibility(View.GONE);
                    if (isFollowed(detail)) {
                        contentLayout.setVisibility(View.VISIBLE);
                        buyLayout.setVisibility(View.GONE);
                    } else {
                        buyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }
                }
            } else if (isPurchased(detail)) {
                // Purchased: content is shown and the paid-price row appears when the price parses
                // above zero.
                contentLayout.setVisibility(View.VISIBLE);
                buyLayout.setVisibility(View.GONE);
                updatePriceVisibility();
            } else if (isProphecyVoided()) {
                contentLayout.setVisibility(View.VISIBLE);
                buyLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
            } else if (hasProphecyResult()) {
                // A paid recommendation with a result but no purchase unlocks on follow alone.
                priceLayout.setVisibility(View.GONE);
                if (isFollowed(detail)) {
                    contentLayout.setVisibility(View.VISIBLE);
                    buyLayout.setVisibility(View.GONE);
                } else {
                    buyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            } else {
                // Paid, not bought, no result yet: only the locked buy area shows.
                contentLayout.setVisibility(View.GONE);
                buyLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
            }
        }

        // Read back from the view so the match cards follow exactly what the branches above chose.
        boolean contentVisible = contentLayout.getVisibility() == View.VISIBLE;
        if (contentVisible) {
            // 内容区域高度随理由文本高度调整
            reasonText.post(() -> {
                // Posted so reasonText has been laid out; the content area becomes the text height
                // plus dp_100, e.g. 240 px of text and a 100 px dimension give 340 px.
                int height = reasonText.getHeight();
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.height = height + (int) getContext().getResources().getDimension(R.dimen.dp_100);
                contentLayout.setLayoutParams(layoutParams);
            });
        }
        // Match cards are bound last because they need the final content visibility.
        bindMatches(detail, contentVisible);
    }

    /**
     * Fills price and balance texts by pay type: "1" reads integral as tickets, other types read
     * balance as diamonds through StringUtils.formatNumber; without a wallet the balance text
     * shows zero.
     */
    private void setLikePayWallet(MaterialDetail detail) {
        String pay = detail.getPayType();
        // The price is concatenated as returned, e.g. "30" becomes "30已付".
        String totalPrice = (detail.getPrice()) + "已付";
        // 最外层的价格
        paidPriceText.setText(totalPrice);

        // 最底部的价格
        String rightBottom = detail.getPrice() + ("1".equals(pay) ? "球票" : "球钻");
        priceText.setText(rightBottom);
        priceIcon.setImageResource("1".equals(pay) ? R.drawable.ric : R.drawable.rim);

        MaterialDetailWallet wallet = detail.getResultProphecyWalletVO();
        // 余额展示：球票或者球钻的数量
        String s = "球钻余额: 0球钻";
        if("1".equals(pay)){
            s = "球票余额: 0球票";
        }
        if (wallet != null){
            if (("1".equals(pay))){
                s = "球票余额: " + wallet.getIntegral() + "球票";
            }else {
                s = "球钻余额: " + StringUtils.formatNumber( wallet.getBalance() + "") + "球钻";
            }

        }
        balanceText.setText(s );

        // 付费类型为 3 时显示的支付图标
        specialPayIcon.setVisibility("3".equals(pay) ? View.VISIBLE : View.GONE);
        // Pay type "3" shows both icons; the bottom price text still uses the diamond word, since
        // only "1" says tickets.
        thirdPayIcon.setVisibility("3".equals(pay) ? View.VISIBLE : View.GONE);
    }

    /**
     * 余额不足时提示充值
     * @param payType 支付类型
     * @param title 标题
     * @param content 对话框中文字
     */
    private void showRechargeDialog(String payType,String title, String content) {

        // When the channel has recharge turned off, the title is cleared, the text is replaced,
        // and the sure button only closes the dialog.
        if (!ChannelInfoManager.INSTANCE.isRechargeEnabled()){
            title = "";
            content ="球钻余额不足";
        }

        // Passed to CommonDialog as its fourth argument, true exactly when recharge is disabled.
        boolean cancelYouOrMe = !ChannelInfoManager.INSTANCE.isRechargeEnabled();

        CommonDialog ciDialog = new CommonDialog(mContext, title,content , cancelYouOrMe);
        ciDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (ciDialog != null) {
                    ciDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (ciDialog != null) {
                    ciDialog.dismiss();
                }
                if (!ChannelInfoManager.INSTANCE.isRechargeEnabled()) {
                    return;
                }
                // Pay type "1" opens the ticket page, anything else the recharge page.
                if ("1".equals(payType)) {
                    // 跳转球票
                    RouterIntent.toGetTicket(SelectActivity.this);
                } else {
                    RouterIntent.toRecharge(SelectActivity.this);
                }
            }
        });
        ciDialog.show();
        // The button text is set after show().
        ciDialog.setSureText("确定");
    }

    /**
     * Mirrors the rule order of bindDetailInfo to choose one of three bottom states: the purchased
     * bar, the follow lock, or the pay prompt.
     */
    private void updateBottomBar(MaterialDetail detail) {
        // 底部是否显示购买等 根据是否登陆
        loginLayout.setVisibility( LoginManager.isLogin() ? View.VISIBLE : View.GONE);

        // loginLayout above hides the whole area for logged-out users, yet the inner states are
        // still set here.
        if (isSelf(detail.getAuthorVo())) {
            purchasedLayout.setVisibility(View.VISIBLE);
            lockLayout.setVisibility(View.GONE);
            payPromptLayout.setVisibility(View.GONE);
        } else if (isFree(detail)) {
            if (isProphecyVoided()) {
                purchasedLayout.setVisibility(View.VISIBLE);
                lockLayout.setVisibility(View.GONE);
                payPromptLayout.setVisibility(View.GONE);
            } else if (isFollowed(detail)) {
                purchasedLayout.setVisibility(View.VISIBLE);
                lockLayout.setVisibility(View.GONE);
                payPromptLayout.setVisibility(View.GONE);
            } else {
                purchasedLayout.setVisibility(View.GONE);
                lockLayout.setVisibility(View.VISIBLE);
                payPromptLayout.setVisibility(View.GONE);
                // The hint tells the user a follow unlocks the details.
                lockHintText.setText("关注后解锁推荐详情");
            }
        } else {
            if (isPurchased(detail)) {
                purchasedLayout.setVisibility(View.VISIBLE);
                lockLayout.setVisibility(View.GONE);
                payPromptLayout.setVisibility(View.GONE);
            } else if (isProphecyVoided()) {
                purchasedLayout.setVisibility(View.VISIBLE);
                lockLayout.setVisibility(View.GONE);
                payPromptLayout.setVisibility(View.GONE);
            } else if (hasProphecyResult()) {
                if (isFollowed(detail)) {
                    purchasedLayout.setVisibility(View.VISIBLE);
                    lockLayout.setVisibility(View.GONE);
                    payPromptLayout.setVisibility(View.GONE);
                } else {
                    purchasedLayout.setVisibility(View.GONE);
                    lockLayout.setVisibility(View.VISIBLE);
                    payPromptLayout.setVisibility(View.GONE);
                    lockHintText.setText("关注后解锁推荐详情");
                }
            } else {
                purchasedLayout.setVisibility(View.GONE);
                lockLayout.setVisibility(View.GONE);
                payPromptLayout.setVisibility(View.VISIBLE);
                // lockHintText changes while lockLayout stays hidden in this branch; the pay
                // prompt is what shows.
                lockHintText.setText("支付后解锁推荐详情");
            }
        }
    }

    private boolean isPurchased(MaterialDetail detail) {
        // False for a null detail.
        return detail != null && detail.isPurchase();
    }

    private boolean isFollowed(MaterialDetail detail) {
        return detail != null && detail.isAttention();
    }

    /**
     * Own recommendation when the author id equals the logged-in uid as text; no author, an empty
     * id or no login gives false.
     */
    private boolean isSelf(MaterialDetailAuthor author) {
        if (author == null) {
            return false;
        }
        String authorId = author.getUserId();
        if (TextUtils.isEmpty(authorId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // The uid is turned into text with + "", e.g. uid 1234 becomes "1234" to compare with the
        // author id.
        String myId = userInfo != null && userInfo.getUid() != null ? userInfo.getUid() + "" : "";
        return authorId.equals(myId);
    }

    private boolean isFree(MaterialDetail detail) {
        String price = detail.getPrice();
        // Only an empty string or exactly "0" counts as free; "0.0" or "00" count as paid.
        return TextUtils.isEmpty(price) || "0".equals(price);
    }

    private boolean isProphecyVoided() {
        // Reads the detail field, not a parameter; result code "6" unlocks content in both
        // visibility methods.
        return detail != null && "6".equals(detail.getProphecyResult());
    }

    private boolean hasProphecyResult() {
        // Any result that parses above zero, "6" included; callers test isProphecyVoided first.
        return detail != null && StringParser.parseInt(detail.getProphecyResult()) > 0;
    }

    /**
     * 绑定作者信息
     * @param author 作者
     */
    private void bindAuthor(MaterialDetail detail, MaterialDetailAuthor author) {
        // A null author leaves the author views as they were and skips loadAuthorExtras, so other
        // schemes and hot experts are not requested.
        if (author != null) {
            ImgLoadUtil.loadAvatar(getContext(), author.getHeadUrl(), avatarImage);
            nicknameText.setText(author.getNickname());
            MaterialLabel bestLabel = MaterialLabelCreator.platform(author.getPlatformLabel());
            MaterialLabel levelLabel = MaterialLabelCreator.level(author.getLevelLabel());
            // The platform label wins over the level label; with neither, the label view is
            // hidden.
            if (bestLabel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(bestLabel);
            } else if (levelLabel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(levelLabel);
            } else {
                labelView.setVisibility(View.GONE);
            }
            int weekNum = StringParser.parseInt(author.getWeekNum());
            int weekWinCount = StringParser.parseInt(author.getWeekWinCount());
            // Week count, 中, then win count, e.g. 10 and 7 give "10中7"; hidden only when both are
            // zero.
            String weekRecord = weekNum + "中" + weekWinCount;
            weekRecordText.setText(weekRecord);
            weekRecordText.setVisibility((weekNum == 0 && weekWinCount == 0) ? View.GONE : View.VISIBLE);

            // 连红：根据接口字段（连续 N 红）
             int continuousRed = StringParser.parseInt(author.getContinuousRed());
             String redDesc = continuousRed + StringChartConstant.CONTINUOUS_RED_SUFFIX;
             streakText.setText(redDesc);
            // The streak shows from 1 up, e.g. 3 gives "3" plus the shared suffix.
            streakText.setVisibility(continuousRed < 1 ? View.GONE : View.VISIBLE);

            // Despite the name this holds the current follow flag; selected means followed.
            boolean isCanceled = detail.isAttention();

            followLayout.setSelected(isCanceled);
            // INVISIBLE rather than GONE keeps the row's layout on the author's own page.
            followLayout.setVisibility(isSelf(author) ? View.INVISIBLE : View.VISIBLE);
            loadAuthorExtras(author);
        }
    }

    /**
     * Runs on every bindDetail, so each reload (retry, follow, login, purchase) also re-requests
     * other schemes and hot experts; results return through the observers.
     */
    private void loadAuthorExtras(MaterialDetailAuthor author) {
        viewModel.getOtherScheme(author.getUserId(), detail.getId());
        viewModel.getHotExpert();
        if (detail != null && isSelf(author)) {
            long price = StringParser.parseLong(detail.getPrice());
            long sold = StringParser.parseLong(detail.getSoldCount());
            // The buyer list is fetched only for the author's own recommendation with a positive
            // price and at least one sale.
            if (price > 0 && sold > 0) {
                viewModel.getPayList();
            }
        }
    }

    private void updatePayListVisibility() {
        if (detail == null || !isSelf(detail.getAuthorVo())) {
            return;
        }
        long soldCount = StringParser.parseLong(detail.getSoldCount());
        long price = StringParser.parseLong(detail.getPrice());
        // Needs records too, so the buyListData observer calls this again once they arrive.
        boolean shouldShow = price > 0 && soldCount > 0 && buyRecords.size() > 0;
        payListLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Other schemes take precedence over hot experts, and neither shows while the content is
     * locked. Called after binding and after each list result, since either may arrive first.
     */
    private void updateSchemeVisibility() {
        boolean contentVisible = contentLayout.getVisibility() == View.VISIBLE;
        if (!contentVisible) {
            otherSchemeLayout.setVisibility(View.GONE);
            hotExpertLayout.setVisibility(View.GONE);
            return;
        }
        // hasOtherScheme and hasHotExperts only ever become true, so a later empty result keeps
        // the earlier list.
        if (hasOtherScheme) {
            otherSchemeLayout.setVisibility(View.VISIBLE);
            hotExpertLayout.setVisibility(View.GONE);
        } else {
            otherSchemeLayout.setVisibility(View.GONE);
            hotExpertLayout.setVisibility(hasHotExperts ? View.VISIBLE : View.GONE);
        }
    }

    private void updatePriceVisibility() {
        if (detail != null) {
            int price = StringParser.parseInt(detail.getPrice());
            boolean isSelf = isSelf(detail.getAuthorVo());
            if (!isSelf) {
                // Only non-authors see the paid price; price "30" shows it, "0" or unparsable text
                // hides it.
                priceLayout.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Routes every async result to the view: page load, other schemes, hot experts, buyer list,
     * purchase, follow changes, login and logout.
     */
    private void observeData() {
        viewModel.materialData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> result) {
                hidePageLoading();
                // A null result shows the network error page; success without data shows the empty
                // page.
                if (result == null) {
                    showPageError("网络出了小差，连接失败~");
                    return;
                }
                if (result.isSuccess()) {
                    MaterialDetail data = result.getData();
                    if (data != null){
                        // detail is assigned before bindDetail because helpers such as
                        // loadAuthorExtras and isProphecyVoided read the field.
                        detail = data;
                        bindDetail(detail);
                    }else {
                        showPageEmpty("");
                    }
                } else {
                    String errMsg = result.getMessage();
                    // Server message first, generic network text when it is empty.
                    showPageError(TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
                }
            }
        });

        viewModel.otherSchemeData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialData>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    List<MaterialData> data = result.getData();
                    // Failed or empty results are ignored, leaving the section as it was.
                    if (data != null && !data.isEmpty()) {
                        materialAdapter.setNewData(data);
                        hasOtherScheme = true;
                        updateSchemeVisibility();
                    }
                }
            }
        });

        viewModel.hotExpertData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    List<ProphecyListBean.RankingBean> data = result.getData();
                    if (data != null && !data.isEmpty()) {
                        hotExpertAdapter.setNewData(data);
                        hasHotExperts = true;
                        updateSchemeVisibility();
                    }
                }
            }
        });

        viewModel.buyListData.observe(this, new Observer<LiveDataResult<List<MaterialB>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialB>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    List<MaterialB> data = result.getData();
                    if (data != null && !data.isEmpty()) {
                        // Replaced only by a non-empty list.
                        buyRecords = data;
                        updatePayListVisibility();
                    }
                }
            }
        });

        // A purchase returns the updated detail; it replaces detail and rebinds so the content
        // unlocks without another load.
        viewModel.buyData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> result) {
                hideDialogLoading();
                if (result == null) {
                    ToastUtils.show("购买失败");
                    buyPending = false;
                    return;
                }
                if (result.isSuccess()) {
                    MaterialDetail data = result.getData();
                    if (data != null) {
                        detail = data;
                        bindDetail(detail);
                        // The success toast only follows a purchase this page started.
                        if (buyPending) {
                            MaterialPaySuccessToast.show(SelectActivity.this,1);
                        }
                        // Broadcasts the recommendation id, author id and price on
                        // KEY_MATERIAL_BUY_SUCCESS for other screens.
                        EventMtlBuyBean eventBuy = new EventMtlBuyBean();
                        eventBuy.setProId(data.getId());
                        MaterialDetailAuthor answer = data.getAuthorVo();
                        eventBuy.setUserId(answer.getUserId());
                        eventBuy.setPrice(data.getPrice());
                        LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class).post(eventBuy);
                    }
                } else {
                    result.getMessage();
                    ToastUtils.show("购买失败");
                }
                // Cleared for both outcomes so a later result shows no stale toast.
                buyPending = false;
            }
        });
        // Follow changes from any screen reach onFollowStateChanged.
        FollowState.registerFollowChangeEvent(this, state -> onFollowStateChanged(state));


        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Login shows the bottom area at once, then reloads so purchase and follow flags
                // match the new user.
                loginLayout.setVisibility(View.VISIBLE);
                viewModel.getMaterialDetail();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // Logout hides the bottom area and reloads without a user.
                loginLayout.setVisibility(View.GONE);
                viewModel.getMaterialDetail();
            }
        });
    }

    /**
     * Confirmation for a diamond purchase: sure dismisses, shows loading and buys; cancel only
     * dismisses.
     */
    private void showBuyConfirmDialog(String content) {

        CommonDialog ciDialog = new CommonDialog(mContext, "", content);
        ciDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (ciDialog != null) {
                    ciDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (ciDialog != null) {
                    ciDialog.dismiss();
                }
                showDialogLoading();
                viewModel.buy(detail.getId());
                // Same flag as the ticket path, so the success toast appears after this purchase
                // too.
                buyPending = true;
            }
        });
        ciDialog.show();
        ciDialog.setSureText("确定");
    }

    /**
     * Replaces any running timer so only one updates countdownText.
     */
    private void startCountDown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every second; each tick shows the whole seconds left.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdownText != null) {
                    // Example: 3723000 ms left passes 3723 seconds to TimeUtil.formatSeconds.
                    String timeText = "方案截止 " + TimeUtil.formatSeconds(millisUntilFinished / 1000);
                    countdownText.setText(timeText);
                }
            }

            @Override
            public void onFinish() {
                // At zero the text is hidden; the header is not rebound here, so the result icon
                // waits for the next detail load.
                if (countdownText != null) {
                    countdownText.setVisibility(View.GONE);
                }
            }
        };
        countDownTimer.start();
    }

    private void closePage() {
        finish();
    }

    /**
     * Following requires login; an already-followed author needs confirmation before unfollowing,
     * while a follow is sent at once.
     */
    private void onFollowClick() {
        if (LoginManager.isLogin()) {
            if (detail == null) {
                return;
            }
            boolean isCanceled = detail.isAttention();
            MaterialDetailAuthor author = detail.getAuthorVo();
            if (author == null) {
                return;
            }
            if (isCanceled) {
                Dialog dialog = new ConfirmCancleDialog(SelectActivity.this, ShareTextUitl.formatNickname(author.getNickname()), getResources().getString(R.string.gc), (dialog1, confirm) -> {
                    onUnfollowConfirmed(isCanceled,author,dialog1,confirm);
                });
                dialog.show();
                // Touching outside does not dismiss the unfollow confirmation; only its buttons
                // do.
                dialog.setCanceledOnTouchOutside(false);
            } else {
                requestFollow(isCanceled, author);
            }
        } else {
            NavigationUtils.toLogin(this);
        }
    }

    /**
     * Starts this screen from a Fragment or an Activity, putting params under the key initVM
     * reads; a null or other owner starts nothing.
     */
    public static void start2(LifecycleOwner lifecycleOwner, MaterialDetailParams params) {
        if (lifecycleOwner == null) {
            return;
        }
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            // Uses the fragment's activity as context but starts through the fragment.
            Intent intent = new Intent(fragment.getActivity(), SelectActivity.class);
            intent.putExtra("params", params);
            fragment.startActivity(intent);
        } else if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            Intent intent = new Intent(activity, SelectActivity.class);
            intent.putExtra("params", params);
            activity.startActivity(intent);
        }
    }

    // endregion 内部逻辑
}
