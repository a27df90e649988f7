/*
 * Runs a user profile screen: it loads a user's details through InfoPersonalVM, fills the header,
 * builds one tab per enabled zone, and lets the viewer follow, report or block that user. On the
 * viewer's own profile it instead offers a new cover picture, which runs camera or album, then
 * crop, then upload, then a background update. The user id and tab choice come from the intent in
 * initView. The loaded PersonalInfo, the picture file and the crop path are held in fields shared
 * across callbacks and activity results. initView and initVM must run before bindEvent and
 * initData, because those dereference the dialogs, views and view model they create.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.LiveDataResult;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.data.event.PhotoCameraUserIconBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.FileProvider7;
import com.sollavex.jrkq.baselib.utils.PhotoUtils;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.HomePlaceholderView;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.data.bean.FollowState;
import com.sollavex.jrkq.common.dialog.RecyclerViewDialog;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.thirdparty.umeng.UmengUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.common.widget.DialogInterface;
import com.sollavex.jrkq.common.widget.FollowLayout1;
import com.sollavex.jrkq.common.widget.dialog.ConfirmCancleDialog;
import com.sollavex.jrkq.config.zone.ZoneConfig;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.http.InforMationHttpApi;
import com.sollavex.jrkq.jrkq1.ui.community.data.CommunityBlockBean;
import com.sollavex.jrkq.jrkq1.ui.community.view.CommunityBlockProvider;
import com.sollavex.jrkq.jrkq1.ui.home.bean.FileDataBean;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq1.ui.personal.bean.community.ReportAuthorReason;
import com.sollavex.jrkq.jrkq1.ui.personal.view.anchor.AnchorZoneFragment;
import com.sollavex.jrkq.jrkq1.ui.personal.view.community.CommunityZoneFragment;
import com.sollavex.jrkq.jrkq1.ui.personal.view.info.InfoZoneFragment;
import com.sollavex.jrkq.jrkq1.ui.personal.vm.InfoPersonalVM;
import com.sollavex.jrkq.jrkq1.utils.ShareTextUitl;
import com.sollavex.jrkq.jrkq1.widget.PersonalReportWindow;
import com.sollavex.jrkq.jrkq1.widget.TipOffDialog;
import com.sollavex.jrkq.jrkq2.view.ui.fragemnt.MaterialZoneFragment;
import com.sollavex.jrkq.micro_video.fragment.MicroVideoZoneFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息
 */
public class EditSelectSchoolActivity extends BaseRefreshActivity {
    /**
     * Target of loadBackground. Tapping it opens the picture chooser, but only on the viewer's own
     * profile.
     */
    private ImageView coverImage;
    private ImageView backgroundImage;
    private SlidingTabLayout tabLayout;
    private HomePlaceholderView placeholderView;
    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView descText;
    private TextView createTimeText;
    private ViewPager viewPager;
    private FollowLayout1 followLayout;
    private AppBarLayout appBarLayout;
    private ImageView authorBadge;
    /**
     * Read from the "userId" intent extra. It is used as a string for loading and comparisons, and
     * parsed with Integer.valueOf for the follow and report calls.
     */
    private String userId;
    /**
     * Null until showPersonalInfo receives a non-null result, so click handlers and the page
     * listener check it before use.
     */
    private PersonalInfo personalInfo;
    private RelativeLayout actionLayout;
    /**
     * The "type" intent extra, defaulting to 0. indexOfZoneTab maps it to the first tab shown, and
     * openPoiAnswerDetail forwards it unchanged.
     */
    private int indexType;
    /**
     * Both start empty, so the avatar click does nothing until a profile has been loaded.
     */
    private String nickname = "", headImgUrl = "";
    private ImageView levelImage;
    private InfoPersonalVM infoPersonalVM;
    private InforMationHttpApi infoHttpApi = new InforMationHttpApi();
    /**
     * Two-item chooser built in initView: position 0 starts the camera and position 1 opens the
     * album.
     */
    RecyclerViewDialog selectDialog = null;
    /**
     * Output path returned by cropImage. It is read back when the crop result (request 2002)
     * arrives, so it must survive between the two activity results.
     */
    private String photoPath = "";//截取后的图片路径

    /**
     * Set by pickPhoto to the camera target file, then replaced by the crop output file in
     * handlePhotoResult case 3.
     */
    private File photoFile = null;
    /**
     * Follower and following counters. Tapping them opens the detail list with clickType 2 and 1
     * respectively.
     */
    private TextView fansCountText, focusCountText;
    private PersonalReportWindow reportWindow;
    private TipOffDialog tipOffDialog;

    /**
     * Sends the uploaded image URL to updateBackground, the last step of the cover-change chain.
     * Every branch closes the loading dialog that uploadPhoto opened.
     */
    private void updateAvatar(FileDataBean bean) {
        infoHttpApi.updateBackground(bean.getImgUrl(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String bgUrl) {
                // A null response counts as failure. On success the cover is redrawn from the
                // bean's own URL, not from the returned string, and the change button is hidden.
                if (null != bgUrl) {
                    //修改背景隐藏按钮
                    actionLayout.setVisibility(View.GONE);
                    loadBackground(bean.getImgUrl());
                    showToastMsgShort(AppUtils.getString(R.string.bt));
                    hideDialogLoading();
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.hj));
                    hideDialogLoading();
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                showToastMsgShort(AppUtils.getString(R.string.b4));
                hideDialogLoading();
            }
        });
    }

    /**
     * 加载背景
     *
     * @param url
     */
    private void loadBackground(String url) {
        ImgLoadUtil.loadImageWithPlaceholder(mContext, url, coverImage, R.mipmap.qt);
    }

    /**
     * 广告页面
     *
     * @param context
     * @param userId
     * @param type
     */
    public static void openAdLandingPage(Context context, String userId, int type) {
        // With the config flag off, the method returns without navigating anywhere.
        if (!ZoneConfig.isAdLandingPageEnabled()) {
            return;
        }
        // Opens the route by path, passing the user id and type as extras.
        ARouter.getInstance().build("/USER/AdLandingPageActivity").withString("userId", userId).withInt("type", type).navigation(context);
    }

    /**
     * 图片预览
     *
     * @param images
     */
    private void previewImages(String... images) {
        // toList returns a mutable ArrayList, and the raw cast makes it fit openImagePreview's
        // parameter. Preview starts at index 0.
        NavigateToDetailUtil.openImagePreview(this, (ArrayList) toList(images), 0);
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadPhoto(final File file) {
        // The network check comes before the loading dialog is shown, so the offline path only
        // toasts and has no dialog to close.
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.showShort(R.string.r4);
            return;
        }
        showDialogLoading(AppUtils.getString(R.string.b5));
        // When logged out, the dialog opened just above is closed immediately and nothing is
        // uploaded.
        if (!LoginManager.isLoggedIn()) {
            hideDialogLoading();
            return;
        }
        infoHttpApi.uploadImage(file, new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean fileDataBean) {
                // A null bean or empty URL is treated like a failed upload. On success, closing
                // the dialog is left to updateAvatar.
                if (fileDataBean == null || TextUtils.isEmpty(fileDataBean.getImgUrl())) {
                    showToastMsgShort(AppUtils.getString(R.string.bw));
                    hideDialogLoading();
                } else {
                    updateAvatar(fileDataBean);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                showToastMsgShort(AppUtils.getString(R.string.bw));
                hideDialogLoading();
            }
        });
    }

    /**
     * 添加页面切换监听
     */
    private void addPageChangeListener() {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any page other than the first posts true on the pause key. Returning to page
                    // 0 posts nothing.
                    if (position != 0)
                        LiveEventBus.get("KEY_INFO_PAUSE_PLAY").post(true);
                    // Analytics are skipped until a profile has loaded, and also when a logged-in
                    // viewer is on their own profile. The comparison works because
                    // showPersonalInfo stamps personalInfo's id with userId.
                    UserInfo uinfo = LoginManager.getUserInfo();
                    if (uinfo != null) {
                        if (personalInfo == null || uinfo.getUid().toString().equals(personalInfo.getId())) {
                            return;
                        }
                        trackZoneClick(position);
                    } else {
                        if (personalInfo == null) {
                            return;
                        }
                        trackZoneClick(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 将数组转成list
     *
     * @param images
     * @param <T>
     */
    private <T> List<T> toList(T... images) {
        // Copies into a new ArrayList because Arrays.asList alone would return a fixed-size view
        // over the array.
        List<T> list = new ArrayList<>(Arrays.asList(images));
        return list;
    }

    /**
     * 关注用户
     *
     * @param followLayout
     */
    private void attentionUser(View followLayout, final int nick) {
        //修改关注的状态
        infoPersonalVM.attentionAction(nick, !followLayout.isSelected(), new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object o) {
                // Flips the selection only after the server accepts, so the lines below read the
                // new state. Example: not following, request sent with true, success makes it
                // selected, the "followed" text is shown, and both events carry true.
                followLayout.setSelected(!followLayout.isSelected());
                CommunityPost communityPost = new CommunityPost();
                communityPost.setId("" + nick);
                communityPost.setAttention(followLayout.isSelected());
                // Lets other screens update their copy of this author; the id travels as a string.
                LiveEventBus.get("KEY_TOPIC_ATTENTION_USER_SPACE", CommunityPost.class).post(communityPost);
                ToastUtils.showText(followLayout.isSelected() ? AppUtils.getString(R.string.za) : AppUtils.getString(R.string.zj));
                FollowState.postFollowChangeEvent(followLayout.isSelected(), "" + nick);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.showText(AppUtils.getString(R.string.aw));
            }
        });
    }


    /**
     * 获取专家id
     *
     * @param info
     * @return
     */
    private String resolveAnchorId(PersonalInfo info) {
        // Returns the anchor id only when isAnchorInfo holds, and an empty string otherwise.
        if (isAnchorInfo(info)) {
            return info.getAnchorId();
        }
        return "";
    }

    /**
     * Finds the requested tab by its title rather than a fixed position, because which tabs exist
     * depends on ZoneConfig. Types 0–4 map to the same title strings buildZoneTabs adds. Example:
     * with the info zone disabled and community enabled, type 1 resolves to position 0.
     */
    private int indexOfZoneTab(int indexType) {
        int indexPage = 0;
        try {
            if (indexType == 0) {
                indexPage = tabTitles.indexOf(AppUtils.getString(R.string.p0));
            } else if (indexType == 1) {
                indexPage = tabTitles.indexOf(AppUtils.getString(R.string.x2));
            } else if (indexType == 3) {
                indexPage = tabTitles.indexOf(AppUtils.getString(R.string.bf));
            } else if (indexType == 4) {
                indexPage = tabTitles.indexOf(AppUtils.getString(R.string.b7));
            } else if (indexType == 2) {
                indexPage = tabTitles.indexOf(AppUtils.getString(R.string.xm));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A title that isn't among the tabs gives -1 from indexOf, and that is clamped to the
        // first tab. Unknown types or a thrown exception also leave 0.
        if (indexPage < 0) {
            indexPage = 0;
        }
        return indexPage;
    }

    /**
     * 截取长度
     *
     * @param desc
     * @return
     */
    private String truncateDesc(String desc) {
        // Null or empty descriptions become an empty string.
        if (TextUtils.isEmpty(desc)) {
            return "";
        }
        // Keeps the first 100 UTF-16 characters; a 150-character description shows characters
        // 0–99.
        if (desc.length() > 100) {
            return desc.substring(0, 100);
        }
        return desc;
    }

    private void openPoiAnswerDetail(int clickType) {
        // Opened with request code 0. clickType is 1 from the following counter and 2 from the
        // fans counter.
        ARouter.getInstance().build("/USER/PoiAnswerDetailActivity").withString("userId", userId).withInt("indexType", indexType).withInt("clickType", clickType).navigation(this, 0);
    }

    /**
     * Parallel lists: index i of tabTitles labels fragments[i]. Both are rebuilt on every
     * buildZoneTabs call.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Keeps repeated setupViewPager calls, one per zone-info reload, from stacking duplicate page
     * listeners.
     */
    private boolean pageListenerAdded = false;

    /**
     * 构建tab
     *
     * @param personalInfo
     */
    private void buildZoneTabs(PersonalInfo personalInfo) {
        if (null == tabTitles) {
            tabTitles = new ArrayList<>();
        }
        if (null == fragments) {
            fragments = new ArrayList<>();
        }
        // Both lists are cleared before rebuilding, so a reload replaces the tabs instead of
        // appending to them.
        tabTitles.clear();
        fragments.clear();
        // The order of these checks sets the tab order: info, community, micro video, material,
        // then anchor. The fragments receive the field this.personalInfo, while the anchor
        // decision uses the parameter.
        if (ZoneConfig.isInfoZoneEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.p0));
            fragments.add(InfoZoneFragment.newInstance(this.personalInfo));
        }
        if (ZoneConfig.isCommunityZoneEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.x2));
            fragments.add(CommunityZoneFragment.newInstance(this.personalInfo));
        }
        if (ZoneConfig.isMicroVideoZoneEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.xm));
            fragments.add(MicroVideoZoneFragment.newInstance(this.personalInfo));
        }
        if (ZoneConfig.isMaterialZoneEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.bf));
            fragments.add(MaterialZoneFragment.newInstance(this.personalInfo));
        }
        // The anchor tab needs both anchor status (see isAnchorInfo) and its config flag.
        if (null != personalInfo) {
            if (isAnchorInfo(personalInfo)) {
                if (ZoneConfig.isAnchorZoneEnabled()) {
                    tabTitles.add(AppUtils.getString(R.string.b7));
                    fragments.add(AnchorZoneFragment.newInstance(this.personalInfo, resolveAnchorId(personalInfo)));
                }
            }
        }
    }

    /**
     * viewpager适配
     *
     * @param personalInfo
     */
    private void setupViewPager(PersonalInfo personalInfo) {
        buildZoneTabs(personalInfo);
        CommonFragmentStateAdapter fragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentStateAdapter);
        // Keeps every other page alive so switching tabs doesn't recreate fragments. With one tab
        // the value is 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.setSnapOnTabClick(true);
        tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[0]));
        // Selection is applied after the adapter and tab strip are bound, so the tab strip follows
        // it.
        viewPager.setCurrentItem(indexOfZoneTab(indexType));
        // The listener is attached after the initial setCurrentItem, so that first selection is
        // not tracked.
        if (!pageListenerAdded) {
            addPageChangeListener();
            pageListenerAdded = true;
        }
    }

    /**
     * 是否是专家
     *
     * @return
     */
    private boolean isAnchorInfo(PersonalInfo info) {
        // A user counts as an anchor only when flagged, with a non-empty anchor id that is not
        // "0".
        return info != null && info.isAnchor() && !TextUtils.isEmpty(info.getAnchorId()) && !"0".equals(info.getAnchorId());
    }

    /**
     * 当前用户是否自己
     *
     * @return
     */
    private boolean isSelfUser(String userId) {
        // An empty id or a uid of 0 never counts as self. The comparison is textual, so uid 42
        // matches "42" but not "042".
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long uid = LoginManager.getUid();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(userId);
    }

    /**
     * 显示举报窗
     *
     * @param target
     */
    private void toggleReportWindow(View target) {
        if (reportWindow.isShowing()) {
            reportWindow.dismiss();
        } else {
            // Drops the window below the anchor, shifted 60dp left and 16dp up.
            reportWindow.showAsDropDown(target, -ViewUtils.dp2px(60), -ViewUtils.dp2px(16));
        }
    }

    /**
     * 查看粉丝
     *
     * @param tvFans
     */
    private void openQuestionDetail(View tvFans) {
        openPoiAnswerDetail(2);
    }

    /**
     * 显示提示窗口
     *
     * @param nickName
     * @param followLayout
     */
    private void toggleAttention(String nickName, final int nick, final View followLayout) {
        // Selected means currently following. Unfollowing asks for confirmation first, while
        // following is sent at once.
        if (followLayout.isSelected()) {
            ConfirmCancleDialog dialog = new ConfirmCancleDialog(this, ShareTextUitl.unfollowTip(nickName), AppUtils.getString(R.string.gc), new ConfirmCancleDialog.OnCloseListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm) {
                    if (isConfirm) {
                        attentionUser(followLayout, nick);
                    }
                }
            });
            dialog.show();
        } else {
            attentionUser(followLayout, nick);
        }
    }

    /**
     * 拍照
     */
    private void pickPhoto() {
        //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        } else {
            // Without external storage, the method returns silently.
            if (!PhotoUtils.INSTANCE.hasSdcard()) {
                return;
            }
            File dir = new File(PhotoUtils.INSTANCE.getPhotoDir());
            if (!dir.exists()) {
                dir.mkdir();
            }
            // A timestamp name keeps each capture separate. The file is kept in photoFile so the
            // 2000 result can crop it, and it is exposed through FileProvider7 for the camera app.
            photoFile = new File(dir, System.currentTimeMillis() + ".png");
            PhotoUtils.INSTANCE.takePicture(this, FileProvider7.INSTANCE.getUriForFile(this, photoFile), 2000);
        }
    }


    /**
     * Labels come from the page position alone, assuming tabs in the order info, community, video,
     * material, anchor.
     */
    private void trackZoneClick(int position) {
        String actionCode = "";
        String menu1 = "";
        switch (position) {
            case 0:
                actionCode = "AJ_experts_infomation";
                menu1 = AppUtils.getString(R.string.xx);
                break;
            case 1:
                actionCode = "AJ_experts_community";
                menu1 = AppUtils.getString(R.string.x3);
                break;
            case 2:
                actionCode = "AJ_experts_video";
                menu1 = AppUtils.getString(R.string.xc);
                break;
            case 3:
                actionCode = "AJ_experts_material";
                menu1 = AppUtils.getString(R.string.b1);
                break;
            case 4:
                actionCode = "AJ_experts_influencer";
                menu1 = AppUtils.getString(R.string.b0);
                break;
        }
        // Positions outside 0–4 leave menu1 empty, so no event is sent.
        if (!TextUtils.isEmpty(menu1)) {
            UmengUtil.onEvent(mContext, "专家id: " + userId, "", -1, actionCode, menu1);
        }
    }

    /**
     * Always closes the loading dialog and shows content first. With info it switches the header
     * between own-profile mode (cover actions, no report menu or follow button) and visitor mode
     * (follow button). Null info shows the error page instead.
     */
    public void showPersonalInfo(PersonalInfo info, String errorMeg) {
        hideDialogLoading();
        placeholderView.showContent();
        if (info != null) {
            if (isSelfUser(userId)) {
                //自己的主页：不显示右上角和关注按钮
                ((CommonTitleBar) findViewById(R.id.ns)).getRightCustomView().setVisibility(View.GONE);
                followLayout.setVisibility(View.GONE);
                createTimeText.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
            } else {
                //非本人 显示关注按钮
                followLayout.setVisibility(View.VISIBLE);
                createTimeText.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
            }
            fansCountText.setText(AppUtils.getString(R.string.ll) + info.getFansCount());
            focusCountText.setText(getString(R.string.lb) + info.getFocusCount());
            personalInfo = info;
            // Overwrites the server id with the intent's userId, which the page listener and
            // follow handlers later compare against.
            personalInfo.setId(userId);
            nickname = personalInfo.getNickname();
            headImgUrl = personalInfo.getHeadImgUrl();
            ImgLoadUtil.loadHeadImage(this, headImgUrl, avatarImage);
            // When a background URL exists, it is drawn into coverImage and the change button is
            // hidden, even on the viewer's own profile.
            if (personalInfo == null || TextUtils.isEmpty(info.getBackground())) {
                backgroundImage.setVisibility(View.GONE);
            } else {
                loadBackground(info.getBackground());
                actionLayout.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.GONE);
            }
            nicknameText.setText(nickname);
            descText.setText(truncateDesc(this.personalInfo.getPersonalDesc()));
            //关注状态
            followLayout.setSelected(info.isAttention());
            // The level badge appears only for anchors with a non-empty level image URL.
            boolean level = personalInfo.isAnchor() && !TextUtils.isEmpty(personalInfo.getLevelImg());
            if (level) {
                levelImage.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadImage(getBaseContext(), personalInfo.getLevelImg(), levelImage);
            }
            if (personalInfo.isAuthor()) {
                authorBadge.setVisibility(View.VISIBLE);
            }
            createTimeText.setText(this.personalInfo.getCreateTime());

        } else {
            showPageError(AppUtils.getString(R.string.aw));
        }
        createTimeText.setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {
        //标题栏监听 统一处理
        ((CommonTitleBar) findViewById(R.id.ns)).setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View titleBar, int direction, String menu) {

                // Only direction 2 closes the screen; other title-bar clicks are ignored here.
                if (direction == 2) {
                    finish();
                }
            }
        });
        //错误页设置点击监听
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only the personal info, not the zone tabs or report reasons.
                showPageLoading();
                infoPersonalVM.loadPersonalInfo(userId);
            }
        });
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so that a second tap doesn't show the dialog twice.
                if (!selectDialog.isShowing()) {
                    selectDialog.show();
                    selectDialog.setTextColor(R.color.black);
                }
            }
        });
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors can tap the cover without effect; only the owner gets the chooser.
                if (isSelfUser(userId)) {
                    if (!selectDialog.isShowing()) {
                        selectDialog.show();
                    }
                }
            }
        });
        selectDialog.setOnItemClickListener(new DialogInterface<String>() {
            @Override
            public void onItemClick(String s, int position) {
                // The chooser is dismissed before either action starts. The album path asks for
                // storage permission (code 1002) and otherwise opens the album with request 2001.
                selectDialog.dismiss();
                switch (position) {
                    case 0:
                        pickPhoto();
                        break;
                    case 1:
                        if (ContextCompat.checkSelfPermission(EditSelectSchoolActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EditSelectSchoolActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                        } else {
                            PhotoUtils.INSTANCE.openAlbum(EditSelectSchoolActivity.this, 2001);
                        }
                        break;
                }
            }
        });
        reportWindow = new PersonalReportWindow(mContext);
        reportWindow.setClickListener(new PersonalReportWindow.ClickListener() {
            @Override
            public void onReport() {
                reportWindow.dismiss();
                // Reporting requires login. If no reasons have arrived yet, it toasts and
                // refetches, and the user must tap again after showReportReasons fills the dialog.
                if (LoginManager.isLoggedIn()) {
                    if (!tipOffDialog.isShowing()) {
                        List<ReportAuthorReason> reasonList = tipOffDialog.getReasons();
                        if (null == reasonList || reasonList.isEmpty()) {
                            showToastMsgShort(AppUtils.getString(R.string.aw));
                            infoPersonalVM.loadReportReasons();
                        } else {
                            tipOffDialog.show();
                        }
                    }
                } else {
                    NavigateToDetailUtil.navigateToLogin(EditSelectSchoolActivity.this);
                }
            }

            @Override
            public void onBlock() {
                reportWindow.dismiss();
                // The block request is keyed by userId.
                CommunityBlockBean blockBean = new CommunityBlockBean();
                blockBean.setUserId(userId);
                // The nickname stays null until personalInfo has loaded; the block goes by userId.
                blockBean.setNickName(personalInfo == null ? null : personalInfo.getNickname());
                blockProvider.setBlockBean(blockBean);
                blockProvider.show(EditSelectSchoolActivity.this);
            }
        });
        //右上角
        ((CommonTitleBar) findViewById(R.id.ns)).getRightCustomView().setOnClickListener(view -> toggleReportWindow(view));

        //查看头像
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(headImgUrl)) {
                    previewImages(headImgUrl);
                }
            }
        });
        //关注的用户
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires login. Without loaded info, or when userId isn't numeric and
                // Integer.valueOf throws, nothing toggles, but the analytics event below is still
                // logged.
                if (LoginManager.isLoggedIn()) {
                    if (personalInfo != null) {
                        try {
                            toggleAttention(personalInfo.getNickname(), Integer.valueOf(userId), v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    UmengUtil.onEvent(mContext, "专家id: " + userId, "", -1, "AJ_experts_fo", "专家-关注");
                } else {
                    NavigateToDetailUtil.navigateToLogin(EditSelectSchoolActivity.this);
                }
            }
        });
        // On success the observer flips the button; otherwise it shows the result's message.
        infoPersonalVM.attentionResult.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult r) {
                boolean attention = followLayout.isSelected();
                if (r.b()) {
                    followLayout.setSelected(!attention);
                } else {
                    showToastMsgShort(r.a());
                }
            }
        });

        tipOffDialog.setOnItemClickListener(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason item, int position) {
                tipOffDialog.dismiss();
                // Login is checked again here, since the session can change while the dialog is
                // open.
                UserInfo info = LoginManager.getUserInfo();
                if (info == null) {
                    NavigateToDetailUtil.navigateToLogin(EditSelectSchoolActivity.this);
                    return;
                }
                infoPersonalVM.reportAuthor(item, Integer.valueOf(userId));
            }
        });
        //查看头像
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(headImgUrl)) {
                    List<String> data = new ArrayList<>();
                    data.add(headImgUrl);
                    NavigateToDetailUtil.openImagePreview(EditSelectSchoolActivity.this, data, 0);
                }
            }
        });
        //查看关注
        focusCountText.setOnClickListener(view -> openPoiAnswerDetail(1));
        //查看粉丝
        fansCountText.setOnClickListener(view -> openQuestionDetail(view));
        //监听关注事件
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Follow events for other users are ignored. The button is updated only once info
                // has loaded, and it is driven by the stored state.
                if (followState == null || !userId.equals(followState.getUserId())) {
                    return;
                }
                if (EditSelectSchoolActivity.this.personalInfo != null) {
                    EditSelectSchoolActivity.this.personalInfo.setAttention(followState.isFollow());
                    followLayout.setSelected(personalInfo.isAttention());
                }
            }
        });
        // Both outcomes go through showPersonalInfo; failure passes null, which shows the error
        // page.
        infoPersonalVM.personalInfoData.observe(this, new LiveDataObserver<PersonalInfo>() {
            @Override
            public void onFailed(int errorCode, String msg) {
                showPersonalInfo(null, msg);
            }

            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                showPersonalInfo(personalInfo, "");
            }
        });
        // Only this path also builds the tabs, through showZoneInfo.
        infoPersonalVM.zoneInfoData.observe(this, new LiveDataObserver<PersonalInfo>() {
            @Override
            public void onFailed(int errorCode, String msg) {
                showZoneInfo(null, msg);
            }

            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                showZoneInfo(personalInfo, "");
            }
        });
        // Only successful reason loads are handled; failures leave the dialog's previous list.
        infoPersonalVM.reportReasonData.observe(this, new LiveDataObserver<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                showReportReasons(reportAuthorReasons);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.iw;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Header info and report reasons load in parallel. Every follow-state event, for any user,
        // triggers a zone-info reload, which redraws the header and rebuilds the tabs.
        placeholderView.showLoading();
        infoPersonalVM.loadPersonalInfo(userId);
        infoPersonalVM.loadReportReasons();
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                infoPersonalVM.loadZoneInfo(userId);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons with the base class's bar colours.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(getStatusBarColor()).navigationBarColor(getNavigationBarColor()).init();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Must run before bindEvent and initData, which both dereference infoPersonalVM.
        infoPersonalVM = getViewModel(InfoPersonalVM.class);
    }

    @Override
    protected void initView() {
        try {
            // A missing extra leaves userId null; a missing type leaves 0, which selects the info
            // tab.
            userId = getIntent().getStringExtra("userId");
            indexType = getIntent().getIntExtra("type", 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        coverImage = (ImageView) getViewById(R.id.nwt);
        backgroundImage = (ImageView) getViewById(R.id.nw4);
        tabLayout = (SlidingTabLayout) getViewById(R.id.nwg);
        placeholderView = (HomePlaceholderView) getViewById(R.id.rx);
        avatarImage = (ImageView) getViewById(R.id.nw6);
        nicknameText = (TextView) getViewById(R.id.nw8);
        descText = (TextView) getViewById(R.id.nws);
        createTimeText = (TextView) getViewById(R.id.gf);
        viewPager = (ViewPager) getViewById(R.id.n3);
        levelImage = (ImageView) getViewById(R.id.bu);
        authorBadge = (ImageView) getViewById(R.id.nwe);
        appBarLayout = (AppBarLayout) findView(R.id.rgf);
        followLayout = (FollowLayout1) getViewById(R.id.nwl);
        followLayout.setTextTheme(3);
        actionLayout = findViewById(R.id.nwb);
        fansCountText = findViewById(R.id.nwu);
        focusCountText = findViewById(R.id.nwp);
        tipOffDialog = new TipOffDialog(this);
        // Hidden at start; showPersonalInfo also hides it at the end.
        createTimeText.setVisibility(View.GONE);
        List<String> disList = new ArrayList<>();
        // The insertion order fixes chooser positions: index 0 is the camera and index 1 is the
        // album.
        disList.add(AppUtils.getString(R.string.xv));
        disList.add(AppUtils.getString(R.string.xz));
        selectDialog = new RecyclerViewDialog(mContext, disList);
        // Created here because onBlock uses it, and that handler can run as soon as bindEvent
        // attaches it.
        blockProvider = new CommunityBlockProvider(this, this);
    }

    public void showReportReasons(List<ReportAuthorReason> reportAuthorReasons) {
        // Null or empty lists are ignored, so the dialog keeps any reasons it already had.
        if (reportAuthorReasons == null) {
            return;
        }
        if (reportAuthorReasons.size() == 0) {
            return;
        }
        tipOffDialog.setReasons(reportAuthorReasons);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Three request codes chain together: album (2001) or camera (2000) leads to crop (2002),
        // and crop leads to upload. Each step hands off through handlePhotoResult with a type of
        // 1, 2 or 3.
        super.onActivityResult(requestCode, resultCode, data);

        // 从相册返回的数据
        if (requestCode == 2001) {
            // A cancelled album pick returns no Intent, so there is nothing to crop.
            if (data == null) {
                return;
            }
            // 得到图片路径
            try {
                // The content Uri is resolved to a file path because cropImage takes a path.
                Uri ImageUri = data.getData();
                String path = PhotoUtils.INSTANCE.getPath(this, ImageUri);
                handlePhotoResult(new PhotoCameraUserIconBean(1, ImageUri, path));
            } catch (Exception e) {
                hideDialogLoading();
                e.printStackTrace();
            }
            // 拍照获取的照片存储地址
        } else if (requestCode == 2000) {
            // The camera step needs RESULT_OK, since a cancelled capture may leave photoFile
            // empty. The crop step has no such check and relies on the file-exists test in case 3.
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                handlePhotoResult(new PhotoCameraUserIconBean(2, null, ""));
            } catch (Exception e) {
                hideDialogLoading();
                e.printStackTrace();
            }
            // 裁剪后图片存储地址
        } else if (requestCode == 2002) {
            try {
                handlePhotoResult(new PhotoCameraUserIconBean(3, null, ""));
            } catch (Exception e) {
                hideDialogLoading();
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The leave event is sent only for profiles whose getIsProphecyAuthor value is 1.
        if (personalInfo != null) {
            if (personalInfo.getIsProphecyAuthor() == 1) {
                UmengUtil.onPageLeave(mContext, userId, -1, "experts");
            }
        }
    }

    @Override
    protected void processClick(View view) {
        // Clicks on the view with id o1 close the screen; any other id is ignored here.
        if (view.getId() == R.id.o1) {
            finish();
        }
    }

    /**
     * Fills the header, then rebuilds the tabs for non-null info. The tabs are built only along
     * this path.
     */
    public void showZoneInfo(PersonalInfo info, String errorMeg) {
        showPersonalInfo(info, errorMeg);
        if (info != null) {
            setupViewPager(info);
        }
    }

    /**
     * 图片处理
     *
     * @param cameraUserIconBean
     */
    void handlePhotoResult(PhotoCameraUserIconBean cameraUserIconBean) {
        // Type 1 crops the album path and type 2 crops the camera file; both store the crop output
        // in photoPath. Type 3 turns that path into photoFile and uploads it only if the file
        // exists.
        switch (cameraUserIconBean.photo_or_camera) {
            case 1:
                //打开相册，从相册裁剪图片
                photoPath = PhotoUtils.INSTANCE.cropImage(this, cameraUserIconBean.pathStr, 2002);
                break;
            case 2:
                //照相机截取图片
                if (photoFile != null) {
                    String path = photoFile.getAbsolutePath();
                    //然后从照相机中拿到照片裁剪图片
                    photoPath = PhotoUtils.INSTANCE.cropImage(this, path, 2002);
                }
                break;
            case 3:
                //获取文件
                photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    uploadPhoto(photoFile);
                }
                break;
        }
    }

    /**
     * Created in initView and reused for every block request from the report window.
     */
    private CommunityBlockProvider blockProvider;
}
