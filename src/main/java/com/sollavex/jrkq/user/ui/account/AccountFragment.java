/*
 * Builds the account tab: the signed-in user's nickname, avatar, points, balance, wealth and
 * member level, follow, fan and unread counts, plus a grid and row of entries to other screens.
 * Loaders call UserHttpApi, store results in LoginManager, and updateUserView redraws the header
 * from LoginManager. LiveEventBus events for login, logout, profile updates, skin and wallet
 * changes trigger the same reload or redraw. Changing the avatar runs showPhotoSourceDialog, then
 * camera or gallery, crop, upload and updateAvatar, with photoFile and photoPath passing files
 * between steps. bindEvent and the loaders use the views, memberViewModel and amountLiveData that
 * initView assigns, so initView must run first.
 */
package com.sollavex.jrkq.user.ui.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.base.recycler.header.CommonRefreshHeader;
import com.sollavex.jrkq.baselib.data.UserAnchor;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.data.UserWealth;
import com.sollavex.jrkq.baselib.data.event.PhotoCameraUserIconBean;
import com.sollavex.jrkq.baselib.data.live.CommonBannerInfo;
import com.sollavex.jrkq.baselib.entity.LogoutEvent;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DebugUtils;
import com.sollavex.jrkq.baselib.utils.FileProvider7;
import com.sollavex.jrkq.baselib.utils.PhotoUtils;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.baselib.widget.ScrollListenerView;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.dialog.RecyclerViewDialog;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.common.utils.OnSingleClickListener;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.widget.DialogInterface;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.manager.CallbackWithStatus;
import com.sollavex.jrkq.manager.ChannelInfoManager;
import com.sollavex.jrkq.manager.RouteManager;
import com.sollavex.jrkq.routerApi.IAnchorApplyProvider;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.Amount;
import com.sollavex.jrkq.user.data.FileDataBean;
import com.sollavex.jrkq.user.data.UpdateUserInfo;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.activity.AdLandingPageActivity;
import com.sollavex.jrkq.user.ui.account.activity.AlphaCoverEditActivity;
import com.sollavex.jrkq.user.ui.account.activity.AnthologyListActivity;
import com.sollavex.jrkq.user.ui.account.activity.ConflictPhoneActivity;
import com.sollavex.jrkq.user.ui.account.activity.DbConfigActivity;
import com.sollavex.jrkq.user.ui.account.activity.LivePreviewSettingActivity;
import com.sollavex.jrkq.user.ui.account.activity.PoiAnswerDetailActivity;
import com.sollavex.jrkq.user.ui.account.activity.PrivacyWebItemActivity;
import com.sollavex.jrkq.user.ui.account.activity.QaChannelDetailActivity;
import com.sollavex.jrkq.user.ui.account.activity.SettingPushActivity;
import com.sollavex.jrkq.user.ui.account.activity.VideoPickerActivity;
import com.sollavex.jrkq.user.ui.account.activity.WebViewFloatActivity;
import com.sollavex.jrkq.user.ui.account.adapter.MineApplicationAdapter;
import com.sollavex.jrkq.user.ui.account.dialog.ChangeSkinDialog;
import com.sollavex.jrkq.user.ui.login.RadioSettingActivity;
import com.sollavex.jrkq.user.ui.member.bean.MemberApplicationBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberLevelBean;
import com.sollavex.jrkq.user.ui.member.vm.MemberVM;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route path lets ARouter find and create this fragment from a string path, without a class
 * reference.
 */
@Route(path = "/USER/AccountFragment")
public class AccountFragment extends BaseFragment {
    /**
     * These request codes tag gallery, camera and crop results. onActivityResult maps them to
     * PhotoCameraUserIconBean types 1, 2 and 3, so the three values must stay distinct.
     */
    static final int REQ_CODE_PICK = 2001;
    static final int REQ_CODE_CAMERA = 2000;
    static final int REQ_CODE_CROP = 2002;

    private TextView integralText;
    private ImageView integralToggle;
    private TextView balanceText;
    private ImageView balanceToggle;
    /**
     * Balance holder passed to VideoPickerActivity. updateUserView stores the user's balance times
     * 100 here ("2.5" becomes 250.0), and the amountLiveData observer replaces the whole object
     * with the server's Amount.
     */
    private Amount amount = new Amount();
    private TextView integralUnitText;
    private TextView balanceUnitText;
    private TextView focusCountText;
    private TextView fansCountText;
    private TextView fansLabel;
    private TextView unreadCountText;
    private TextView memberLevelText;
    /**
     * Package-private because EnterpriseInviteCheckCallback re-enables this view when an invite
     * check finishes.
     */
    ImageView avatarImage;
    private ImageView badgeImage;
    private TextView nicknameText;
    private TextView homePageText;
    private View unreadBadge;
    private ImageView topBannerImage;
    private LinearLayout videoEntry;
    private ImageView skinButton;

    private FrameLayout containerLayout;
    private ScrollListenerView scrollView;
    private SmartRefreshLayout refreshLayout;
    private ImageView wealthLevelIcon;

    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * Null until initView creates it. bindEvent observes it and loadAmount posts server results
     * into it.
     */
    public MutableLiveData<LiveDataResult<Amount>> amountLiveData = null;

    private IAnchorApplyProvider anchorApplyProvider;
    private MemberVM memberViewModel;

    /**
     * Set from the cached UserInfo uid in updateUserView, or -1 when logged out. loadUnreadCount
     * skips its request when this is 0 or below, and the profile and float entries pass it on.
     */
    private long userId;

    /**
     * photoPath holds the output path returned by cropImage, which becomes the uploaded file once
     * the crop result comes back. photoFile is first the camera's target file and is later
     * reassigned to the cropped file.
     */
    private String photoPath = "";
    /**
     * Kept in a field so the item listener can dismiss the dialog that owns it.
     */
    private RecyclerViewDialog listDialog = null;
    private File photoFile = null;

    private ChangeSkinDialog skinDialog;
    private double savedOffset = 0;
    /**
     * Cached result of ChannelInfoManager.isChannelOpen, refreshed in initView and on every
     * resume. It is the last gate on the video picker entry.
     */
    private boolean channelOpen = true;

    private void initWindow(int offset) {
        ((Activity) mContext).getWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rl3;
    }


    @Override
    protected void processClick(View v) {

    }

    /**
     * Runs on every resume, so the fans count and its label end up hidden whenever the screen
     * returns, whatever loadFansCount wrote into them.
     */
    private void hideFansEntries() {
        SpUtil.getBoolean("anchor_fans_count_show", false);
        fansCountText.setVisibility(View.GONE);
        fansLabel.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // Fetched first because the benefits adapter below reads its menu items, and initData and
        // bindEvent rely on it too.
        memberViewModel = getViewModel(MemberVM.class);
        refreshChannelVisibility();
        topBannerImage = findView(R.id.s0);
        memberLevelText = findView(R.id.gf7);
        refreshLayout = findView(R.id.g13);
        // Only the pull-down header stays active. Load-more and over-scroll drag are turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        amountLiveData = new MutableLiveData<>();
        balanceToggle = findView(R.id.gf8);
        balanceUnitText = findView(R.id.gf9);
        integralToggle = findView(R.id.gfp);
        integralUnitText = findView(R.id.gfs);
        balanceText = findView(R.id.gfe);
        integralText = findView(R.id.gfu);
        // Dashes stay as placeholders until updateUserView writes real values.
        integralText.setText("-");
        balanceText.setText("-");
        skinButton = findView(R.id.g0a);
        scrollView = findView(R.id.g12);
        refreshLayout.setRefreshHeader(new CommonRefreshHeader(getActivity()));
        wealthLevelIcon = findView(R.id.g1m);
        videoEntry = findView(R.id.gf2);
        avatarImage = findView(R.id.nw6);
        badgeImage = findView(R.id.a9);
        nicknameText = findView(R.id.g1c);
        nicknameText.getPaint().setFakeBoldText(true);

        homePageText = findView(R.id.nws);
        unreadBadge = findView(R.id.gf5);

        // Login gate used by almost every entry: logged-out users go to openRadioSettings and
        // never reach the target screen.
        videoEntry.setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                openRadioSettings();
                return;
            }
            RouteManager.navigate(getActivity(), "/USER/VideoActivity");
        });

        skinButton.setOnClickListener(v -> {
            // The dialog is created on first tap and then reused for later taps.
            if (skinDialog == null) {
                skinDialog = new ChangeSkinDialog();
            }
            skinDialog.show(getFragmentManager(), "");
        });

        findView(R.id.gfg).setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                openRadioSettings();
                return;
            }
            UserInfo info = LoginManager.getUserInfo();
            Bundle b = new Bundle();
            if (info != null) {
                // The points total travels as a string. When no user info is cached, the bundle
                // stays empty.
                b.putString("qiupiao_count", info.getIntegralAmount() + "");
            }
            RouteManager.navigateWithBundle(getActivity(), b, "/USER/CommentLikeActivity");
        });

        // ARouter looks up the anchor-apply provider by path. The null check, and the ones in item
        // 7 and loadAnchorInfo, cover a lookup that yields nothing.
        anchorApplyProvider = (IAnchorApplyProvider) ARouter.getInstance()
                .build("/LIVE/AnchorApplyProvider")
                .navigation();

        if (anchorApplyProvider != null) {
            anchorApplyProvider.bind(this);
        }

        focusCountText = findViewById(R.id.r5y);
        fansCountText = findViewById(R.id.ox6);
        fansLabel = findViewById(R.id.gfw);
        containerLayout = findViewById(R.id.s8);
        fansCountText.setText("0");
        unreadCountText = findViewById(R.id.gff);

        // Each optional entry is shown only when BaseConfig enables its config id. gf2 is
        // videoEntry and s0 is topBannerImage.
        if (!BaseConfig.isMenuEnabled(ConfigId.webFloatConfig())) {
            findView(R.id.gfc).setVisibility(View.GONE);
        } else findView(R.id.gfc).setVisibility(View.VISIBLE);
        if (!BaseConfig.isMenuEnabled(ConfigId.livePreviewConfig())) {
            findView(R.id.gf3).setVisibility(View.GONE);
        } else findView(R.id.gf3).setVisibility(View.VISIBLE);
        if (!BaseConfig.isMenuEnabled(ConfigId.aiChatConfig())) {
            findView(R.id.gfr).setVisibility(View.GONE);
        } else findView(R.id.gfr).setVisibility(View.VISIBLE);
        if (!BaseConfig.isMenuEnabled(ConfigId.videoConfig())) {
            findView(R.id.gf2).setVisibility(View.GONE);
        } else findView(R.id.gf2).setVisibility(View.VISIBLE);

        if (!BaseConfig.isMenuEnabled(ConfigId.privacyConfig())) {
            findView(R.id.s0).setVisibility(View.GONE);
        } else findView(R.id.s0).setVisibility(View.VISIBLE);

        // 我的权益
        RecyclerView rv = findView(R.id.gfm);
        // The benefits appear as a five-column grid filled from the member view model's menu
        // items.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 5);
        BaseQuickAdapter<MemberApplicationBean, BaseViewHolder> adapter =
                new MineApplicationAdapter(memberViewModel.getMenuItems());
        rv.setLayoutManager(glm);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch uses the item's id, not its position, so reordering the list does not
                // change behaviour. Ids outside 0 to 8 do nothing.
                Object obj = adapter.getItem(position);
                if (obj instanceof MemberApplicationBean) {
                    int id = ((MemberApplicationBean) obj).getId();
                    switch (id) {
                        case 0:
                            if (!LoginManager.isLogin()) {
                                // Unlike the other items, this one opens the login screen through
                                // ARouter with request code 3000, and the result goes to the host
                                // activity.
                                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                                return;
                            }
                            ARouter.getInstance().build("/USER/UserCollectionList")
                                    .withInt("type", 1)
                                    .withLong("userId", LoginManager.getUserId())
                                    .navigation(getActivity());
                            break;
                        case 1:
                            if (!LoginManager.isLogin()) {
                                openRadioSettings();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(view.getContext(), QaChannelDetailActivity.class);
                            startActivity(intent);
                            break;
                        case 2:
                            if (!LoginManager.isLogin()) {
                                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
                                return;
                            }
                            String url = "";
                            // Debug builds point at the debug domain from StringChartConstant.
                            // Both builds use the same path and sid.
                            if (!DebugUtils.isDebug()) {
                                url = "https://app.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
                            } else {
                                //开发环境测试
                                url = "https://" + StringChartConstant.DEBUG_DOMAIN
                                        + ".com/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
                            }
                            WebActivity.start(mContext, url, "key_dynaic_web_title", true, 0, "");
                            break;
                        case 3:
                            // Items 3, 4 and 8 have no login check and open their screens for
                            // anyone.
                            checkChannelAndOpen();
                            break;
                        case 4:
                            DbConfigActivity.launch(getActivity(), 1);
                            break;
                        case 5:
                            if (!LoginManager.isLogin()) {
                                openRadioSettings();
                                return;
                            }
                            Intent aIntent = new Intent();
                            aIntent.setClass(mContext, AlphaCoverEditActivity.class);
                            startActivity(aIntent);
                            break;
                        case 6:
                            if (!LoginManager.isLogin()) {
                                openRadioSettings();
                                return;
                            }
                            ARouter.getInstance().build("/LIVE/MyBbsCircleListActivity").navigation(getActivity());
                            break;
                        case 7:
                            if (!LoginManager.isLogin()) {
                                openRadioSettings();
                                return;
                            }
                            if (anchorApplyProvider != null) {
                                anchorApplyProvider.apply(getViewLifecycleOwner());
                            }
                            break;
                        case 8:
                            ConflictPhoneActivity.start(mContext);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Cached LoginManager data is drawn first, with the avatar, before any network reply
        // arrives. The loaders that follow run independently and update their own views.
        updateUserView(true);
        loadWealth();
        loadAnchorInfo();
        loadBanner();
        loadFansCount();
        loadUnreadCount();
        memberViewModel.loadLevel();
    }

    private void loadBanner() {
        // Asks for the banners at position 26. Only the first item's image is used, drawn with a
        // 24 px corner radius. A null or empty list leaves the view as it is, and failures are
        // ignored.
        final Map<String, String> params = new HashMap<>();
        params.put("client", "APP/H5");
        params.put("position", "26");
        httpApi.getBannerList(params, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> result) {
                if (result != null && result.size() > 0) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(24));
                    ImgLoadUtil.loadImageWithOptions(getContext(), result.get(0).getImgUrl(),
                            (ImageView) findViewById(R.id.g0j), 0, options, true);
                    findViewById(R.id.g0j).setOnClickListener(v -> {

                    });
                    findViewById(R.id.g0j).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Fetches channel info first. When the status is exactly 1 and the status text is non-empty,
     * that text is opened as a web URL. Any other outcome, including an error, opens the anthology
     * list. onSuccess takes its arguments as (text, status) but onError as (status, text).
     */
    private void checkChannelAndOpen() {
        ChannelInfoManager.INSTANCE.fetchChannelInfo(new CallbackWithStatus() {

            @Override
            public void onError(@Nullable Integer status, @Nullable String statusText) {
                AnthologyListActivity.Companion.start(getActivity());
            }

            @Override
            public void onSuccess(@Nullable String statusText, @Nullable Integer status) {
                if (!StringUtils.isEmpty(statusText) && status != null && status == 1) {
                    WebActivity.startWithOptions(getContext(), statusText, AppUtils.getString(R.string.sb), true, false, 1, "");
                } else AnthologyListActivity.Companion.start(getActivity());
            }
        });

    }

    private void loadFansCount() {
        // The request uses LoginManager's user id even when logged out. A reply only shows real
        // counts while user info is cached, and otherwise resets them to 0, as a failure does.
        httpApi.getPersonalInfo(String.valueOf(LoginManager.getUserId()), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo result) {
                if (LoginManager.getUserInfo() != null) {
                    fansCountText.setText(String.valueOf(result.getFansCount()));
                    focusCountText.setText(String.valueOf(result.getFocusCount()));
                } else {
                    fansCountText.setText("0");
                    focusCountText.setText("0");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                fansCountText.setText("0");
                focusCountText.setText("0");
            }
        });
    }

    private void loadAnchorInfo() {
        // The apply-status check runs only when the anchor-apply menu is enabled and the provider
        // exists. The anchor lookup below always runs, and its result is cached in LoginManager.
        if (BaseConfig.isMenuEnabled(ConfigId.anchorApplyConfig()) && anchorApplyProvider != null) {
            anchorApplyProvider.checkApplyStatus(new IAnchorApplyProvider.OnCallback() {
                @Override
                public void onResult(boolean applying) {
                }
            });
        }
        httpApi.getUserAnchor(new LifecycleCallback<UserAnchor>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserAnchor result) {
                LoginManager.setUserAnchor(result);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Logged-out users send no request. Both outcomes call updateWealthLevel, so the icon reflects
     * whatever wealth LoginManager holds, which may be stale after a failure.
     */
    private void loadWealth() {
        if (!LoginManager.isLogin()) {
            return;
        }
        httpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth result) {
                if (result != null) LoginManager.setUserWealth(result);
                updateWealthLevel();
            }

            @Override
            public void onFailed(int code, String msg) {
                updateWealthLevel();
            }
        });
    }


    /**
     * 皮肤变更回调
     *
     * @param skinType 皮肤
     */
    private void onSkinChanged(String skinType) {
        updateUserView(true);
    }

    /**
     * Reloads wealth, anchor data and member level, then redraws, and reloads the avatar because
     * the account changed.
     */
    private void onUserLogin(UserInfo info) {
        loadWealth();
        loadAnchorInfo();
        memberViewModel.loadLevel();
        updateUserView(true);
    }

    private void onUserInfoUpdated(UpdateUserInfo info) {
        updateUserView(true);
    }

    /**
     * Wealth and anchor are cleared before the redraw because updateUserView ends in
     * updateWealthLevel. With no wealth left, that call hides the icon.
     */
    private void onLogout(LogoutEvent event) {
        LoginManager.setUserWealth(null);
        LoginManager.setUserAnchor(null);
        updateUserView(true);
        memberLevelText.setText("-");
    }


    /**
     * Asks for camera permission first and returns. It then asks for storage permission with code
     * 1002. Capture starts only on a call made while both are already granted.
     */
    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    1000);
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1002);
        } else {
            // Nothing happens without external storage. mkdir creates only the last directory
            // level.
            if (PhotoUtils.INSTANCE.hasSdcard()) {
                File file = new File(PhotoUtils.INSTANCE.getPhotoDir());//创建文件夹
                if (!file.exists()) {
                    file.mkdir();
                }
                // The file is named by the current millisecond. A FileProvider URI lets the camera
                // app write into it, and photoFile is kept so the camera result can find it.
                photoFile = new File(file, System.currentTimeMillis() + ".png");
                Uri fileUri = FileProvider7.INSTANCE.getUriForFile(getActivity(), photoFile);
                PhotoUtils.INSTANCE.takePictureFromFragment(this, getActivity(), fileUri, REQ_CODE_CAMERA);
            }
        }
    }

    @Override
    protected void loadOnResume() {
        // 刷新用户数据
        refreshUserData();
        memberViewModel.loadLevel();

    }

    /**
     * The fresh profile is stored in LoginManager before the isActive check, so the cache updates
     * even if the screen has gone. The redraw passes false, which keeps the current avatar image.
     * The loaders below start at once and do not wait for the profile.
     */
    private void refreshUserData() {
        UserInfo info = LoginManager.getUserInfo();
        if (!LoginManager.isLogin() || info == null) {
            updateUserView(false);
            return;
        }
        httpApi.getUserInfo(info.getUid(), new LifecycleCallback<UserInfo>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserInfo result) {
                try {
                    LoginManager.setUserInfo(result);
                    if (!isActive()) return;
                    updateUserView(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
        loadWealth();
        loadAnchorInfo();
        loadFansCount();
        memberViewModel.loadLevel();
        loadUnreadCount();
    }

    /**
     * unreadBadge is null before initView. A userId of 0 or below, from the logged-out -1 or the
     * initial 0, blanks the badge without a request. On success the badge shows only for a count
     * above zero.
     */
    private void loadUnreadCount() {
        if (unreadBadge == null) return;
        if (userId <= 0) {
            unreadCountText.setText("0");
            ViewUtils.setVisibility(unreadBadge, View.GONE);
            return;
        }
        httpApi.getUnreadCount(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                unreadCountText.setText("" + result);
                unreadBadge.setVisibility(result > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String msg) {
                unreadCountText.setText("0");
                unreadBadge.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Splits a 万 suffix off the formatted number into the unit. An input of "1.2万" shows "1.2"
     * with unit 万张, and "-" shows "-" with 张. Whenever 万 appears, the last character is dropped.
     */
    private void setIntegralText(String s) {
        String unit = "张";
        if (s.contains("万")) {
            unit = "万张";
            s = s.substring(0, s.length() - 1);
        }
        integralText.setText(s);
        integralUnitText.setText(unit);
    }

    private void setBalanceText(String s) {
        String unit = "个";
        if (s.contains("万")) {
            unit = "万个";
            s = s.substring(0, s.length() - 1);
        }
        balanceText.setText(s);
        balanceUnitText.setText(unit);
    }

    /**
     * loadAvatar only matters when logged in. The logged-out branch always resets the avatar to
     * the placeholder and every counter to a dash. Both branches end in updateWealthLevel.
     */
    private void updateUserView(boolean loadAvatar) {
        UserInfo info = LoginManager.getUserInfo();
        if (info != null) {
            badgeImage.setVisibility(View.GONE);
            userId = info.getUid();
            nicknameText.setText(info.getNickName());
            homePageText.setText("个人主页");
            if (loadAvatar) {
                ImgLoadUtil.loadAvatar(
                        getContext(),
                        info.getImg(),
                        avatarImage,
                        R.drawable.rnd);
            }
            setIntegralText(StringUtils.formatNumber(String.valueOf(info.getIntegralAmount())));
            setBalanceText(StringUtils.formatNumber(String.valueOf(info.getBalance())));
            // An empty balance stores 0. Otherwise it is parsed and multiplied by 100, so "2.5"
            // stores 250.0. A non-numeric string would throw here.
            amount.setBalance(!TextUtils.isEmpty(info.getBalance()) ? Double.parseDouble(info.getBalance()) * 100 : 0);
        } else {
            badgeImage.setVisibility(View.GONE);
            userId = -1;
            setIntegralText("-");
            setBalanceText("-");
            amount.setBalance(0);
            nicknameText.setText(AppUtils.getString(R.string.jm));
            homePageText.setText(AppUtils.getString(R.string.r11));

            homePageText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            avatarImage.setImageResource(R.drawable.rnd);
            fansCountText.setText("-");
            focusCountText.setText("-");
            unreadCountText.setText("-");
            memberLevelText.setText("-");
            unreadBadge.setVisibility(View.GONE);
        }
        updateWealthLevel();
    }

    /**
     * The icon shows only when cached wealth exists, its level is non-zero and it has an image
     * URL. Any other case hides it.
     */
    private void updateWealthLevel() {
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth != null && wealth.getWealthLevel() != 0 && !TextUtils.isEmpty(wealth.getWealthLevelImg())) {
            ImgLoadUtil.loadImage(getContext(), wealth.getWealthLevelImg(), wealthLevelIcon);
            wealthLevelIcon.setVisibility(View.VISIBLE);
        } else {
            wealthLevelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * show=true uses HideReturnsTransformationMethod, which displays the text plainly. show=false
     * uses PasswordTransformationMethod, which masks it as dots. Only the display changes, not the
     * text.
     */
    private void togglePasswordVisibility(TextView textView, boolean show) {
        if (show) {
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected void bindEvent() {
        balanceToggle.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The selected state flips first. Selected means masked, so unselected, the
                // initial state, shows the amount.
                v.setSelected(!v.isSelected());
                togglePasswordVisibility(balanceText, !v.isSelected());
            }
        });
        integralToggle.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                v.setSelected(!v.isSelected());
                togglePasswordVisibility(integralText, !v.isSelected());
            }
        });
        memberLevelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                RouteManager.navigate(getActivity(), "/USER/MyMemberActivity");
            }
        });
        // This view and the other label rows forward taps with performClick, so they share their
        // target's login gate and navigation.
        findView(R.id.gfy).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                memberLevelText.performClick();
            }
        });
        memberViewModel.levelInfo.observe(this, new Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> memberLevelBeanLiveDataResult) {
                // A "riskFlag" preference that is missing counts as true and hides the level
                // views. INVISIBLE keeps their layout space. gf7 is memberLevelText itself.
                if (!SpUtil.getBoolean("riskFlag", true)) {
                    memberLevelText.setVisibility(View.VISIBLE);
                    findView(R.id.gfy).setVisibility(View.VISIBLE);
                    findView(R.id.gf7).setVisibility(View.VISIBLE);
                } else {
                    memberLevelText.setVisibility(View.INVISIBLE);
                    findView(R.id.gfy).setVisibility(View.INVISIBLE);
                    findView(R.id.gf7).setVisibility(View.INVISIBLE);
                }
                try {
                    // The level text, such as "3级", changes only on a successful result.
                    // Exceptions, such as missing data, are logged and leave the old text.
                    if (memberLevelBeanLiveDataResult != null && memberLevelBeanLiveDataResult.isSuccess()) {
                        memberLevelText.setText(memberLevelBeanLiveDataResult.getData().getCurrentLevel() + "级");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get("KEY_SKIN_CHANGE", String.class)
                .observe(this, s -> onSkinChanged(s));
        wealthLevelIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(v.getContext(), QaChannelDetailActivity.class);
                startActivity(intent);
            }
        });

        // The nickname, the avatar and g1r all open the same landing page for the current userId.
        nicknameText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                AdLandingPageActivity.start(getActivity(), String.valueOf(userId));
            }
        });

        avatarImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                AdLandingPageActivity.start(getActivity(), String.valueOf(userId));
            }
        });

        topBannerImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, PrivacyWebItemActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.g1r).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                AdLandingPageActivity.start(getActivity(), String.valueOf(userId));
            }
        });

        focusCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                // Type 1 opens the follow list and type 2, below, the fans list, both for
                // LoginManager's user id.
                PoiAnswerDetailActivity.start(mContext, 1, 0, String.valueOf(LoginManager.getUserId()));
            }
        });

        findViewById(R.id.gf1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusCountText.performClick();
            }
        });

        fansCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                PoiAnswerDetailActivity.start(mContext, 2, 0, String.valueOf(LoginManager.getUserId()));
            }
        });

        findViewById(R.id.gfw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fansCountText.performClick();
            }
        });

        findView(R.id.gfr).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                ARouter.getInstance()
                        .build("/LIVE/AiChatActivity")
                        .withInt("showType", 1)
                        .navigation();
            }
        });

        findView(R.id.gfc).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewFloatActivity.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
            }
        });

        unreadCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                // The server clear and the screen change are independent. The badge hides only if
                // the clear succeeds, and the new screen opens immediately.
                clearUnreadCount();
                Intent intent = new Intent();
                intent.setClass(mContext, SettingPushActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.gf0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gff is unreadCountText, so this reuses its login gate and the clear.
                findView(R.id.gff).performClick();
            }
        });

        findView(R.id.gf3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                LivePreviewSettingActivity.start(getActivity(), false, 0);
            }
        });

        // These bus subscriptions are tied to this fragment's lifecycle, so events only reach it
        // while it is active.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this,
                info -> onUserLogin(info));

        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this,
                info -> onUserInfoUpdated(info));
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this,
                event -> onLogout(event));
        // Three gates apply in order: a live channel check, the login check, then the cached
        // channelOpen. If amount is null, the picker receives 0 as the balance.
        findViewById(R.id.gfl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ChannelInfoManager.INSTANCE.isChannelOpen()) {
                    return;
                }
                if (!LoginManager.isLogin()) {
                    openRadioSettings();
                    return;
                }
                if (channelOpen) {
                    VideoPickerActivity.start(getActivity(),
                            userId, amount == null ? 0 : amount.balance);
                }
            }
        });
        // A successful result replaces amount entirely and redraws only the balance text.
        // Exceptions, such as a null result, are logged.
        amountLiveData.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> amountLiveDataResult) {
                try {
                    if (amountLiveDataResult.isSuccess()) {
                        amount = amountLiveDataResult.getData();
                        setBalanceText(StringUtils.formatNumber(String.valueOf(amount.getBalance())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class)
                .observe(this, s -> {
                    updateUserView(true);
                });

        // Any wallet-count event triggers a fresh amount fetch, whatever the event's payload.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadAmount();
            }
        });
    }

    /**
     * 清空未读消息数量
     */
    private void clearUnreadCount() {
        httpApi.clearUnreadCount(new ApiCallback<String>() {

            @Override
            public void onSuccess(String s) {
                unreadBadge.setVisibility(View.GONE);
                unreadCountText.setText("0");
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 获取账户余额
     */
    public void loadAmount() {
        // The callback is bound to this fragment's lifecycle, not the view's. A null reply is
        // dropped. setValue must run on the main thread.
        httpApi.getAmount(new LifecycleCallback<Amount>(this) {
            @Override
            public void onSuccess(Amount result) {
                if (result == null) return;
                LiveDataResult<Amount> bean = new LiveDataResult<>();
                bean.setData(result);
                amountLiveData.setValue(bean);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Position 0 starts takePhoto. Position 1 opens the gallery, or first requests storage
     * permission with the same code 1002 as takePhoto. The dialog is dismissed before either
     * action.
     */
    final void showPhotoSourceDialog() {
        List<String> itemList = new ArrayList<>();
        itemList.add(getString(R.string.ck));
        itemList.add(getString(R.string.ci));
        listDialog = new RecyclerViewDialog(mContext, itemList);
        listDialog.setListener(new DialogInterface<String>() {
            @Override
            public void onItemClick(String s, int position) {
                listDialog.dismiss();
                if (0 == position) {
                    takePhoto();
                } else if (1 == position) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                1002);
                    } else {
                        PhotoUtils.INSTANCE.openPic(AccountFragment.this, REQ_CODE_PICK);
                    }
                }
            }
        });
        listDialog.show();
    }

    /**
     * Target of every login gate in this fragment.
     */
    private void openRadioSettings() {
        startActivity(new Intent(getContext(), RadioSettingActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only requestCode is matched, except that the camera result also needs RESULT_OK. Each
        // branch catches its own exception, so a failure is
        // logged instead of crashing.
        super.onActivityResult(requestCode, resultCode, data);
        //相册
        if (requestCode == REQ_CODE_PICK) {
            try {
                // A cancelled pick gives null data and stops here. getPath's value becomes
                // bean.pathStr, which onPhotoPicked hands to cropImage.
                if (data == null) return;
                Uri fileUri = data.getData();
                String dataBase64 = PhotoUtils.INSTANCE.getPath(getActivity(), fileUri);
                onPhotoPicked(new PhotoCameraUserIconBean(1, fileUri, dataBase64));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //相机
        if (requestCode == REQ_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            try {
                onPhotoPicked(new PhotoCameraUserIconBean(2, null, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The crop result is accepted with any result code. onPhotoPicked then checks whether the
        // cropped file exists.
        if (requestCode == REQ_CODE_CROP) {
            try {
                onPhotoPicked(new PhotoCameraUserIconBean(3, null, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Type 1 crops the gallery path, type 2 crops the camera file, and type 3 uploads the crop
     * output. Both crop branches store cropImage's returned output path for type 3. If photoFile
     * is null in type 2, the exception is caught in onActivityResult.
     */
    void onPhotoPicked(PhotoCameraUserIconBean bean) {
        switch (bean.photo_or_camera) {
            case 1:
                //调用图片剪裁工具
                photoPath = PhotoUtils.INSTANCE.cropImage(
                        this,
                        getActivity(),
                        bean.pathStr,
                        REQ_CODE_CROP);
                break;
            case 2:
                String path = photoFile.getAbsolutePath();
                //调用图片剪裁工具
                photoPath = PhotoUtils.INSTANCE.cropImage(this,
                        getActivity(),
                        path,
                        REQ_CODE_CROP);
                break;
            case 3:
                // A missing crop output, such as after a cancelled crop, ends the flow without
                // uploading.
                photoFile = new File(photoPath);
                if (!photoFile.exists()) {
                    return;
                }
                uploadAvatar(photoFile);
                break;
        }
    }

    /**
     * With no network, this shows a toast and stops. A logged-out user stops silently. The loading
     * dialog is hidden in both callbacks unless the activity is gone or finishing, and success
     * chains into updateAvatar.
     */
    private void uploadAvatar(File file) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.showShort(R.string.r4);
            return;
        }
        if (!LoginManager.isLogin()) return;
        showDialogLoading("上传中…");
        httpApi.uploadFile(file, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean result) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideDialogLoading();
                updateAvatar(result.getImgUrl());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    /**
     * Saves the uploaded URL as headImg. On success it shows the image, updates the cached user
     * info and posts two events. This fragment also observes KEY_UpdateUserInfo, so the post
     * triggers another redraw with avatar reload.
     */
    void updateAvatar(String path) {
        HashMap<String, String> param = new HashMap<>();
        param.put("headImg", path);
        httpApi.updateUserInfo(param, new LifecycleCallback<String>(this) {

            @Override
            public void onFailed(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideDialogLoading();
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideDialogLoading();
                ImgLoadUtil.loadImageWithPlaceholder(mContext,
                        path,
                        avatarImage,
                        R.drawable.rnd);
                UserInfo info = LoginManager.getUserInfo();
                if (info != null) {
                    info.setImg(path);
                    LoginManager.setUserInfo(info);
                }
                showToastMsgShort(getString(R.string.c2));

                LiveEventBus.get("KEY_UpdateUserInfo")
                        .post(new UpdateUserInfo(
                                4, "", "", "", path, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(path);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        // With lazy data on, onResume redraws only after isLazyLoadFinish reports the first load
        // done.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        initWindow((int) savedOffset);
        refreshChannelVisibility();
        hideFansEntries();
        // Exceptions from the redraw are logged so that resume carries on.
        try {
            if (enableLazyData()) {
                if (isLazyLoadFinish()) {
                    updateUserView(true);
                }
            } else {
                updateUserView(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新频道可见性设置
     */
    private void refreshChannelVisibility() {
        // Toggles the gfl entry and o3j together. The null check returns early when gfl is not
        // found, leaving both views as they are.
        channelOpen = ChannelInfoManager.INSTANCE.isChannelOpen();
        FrameLayout frameLayout = (FrameLayout) findView(R.id.gfl);
        if (frameLayout != null) {
            if (channelOpen) {
                frameLayout.setVisibility(View.VISIBLE);
                findView(R.id.o3j).setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
                findView(R.id.o3j).setVisibility(View.GONE);
            }
        }
    }
}
