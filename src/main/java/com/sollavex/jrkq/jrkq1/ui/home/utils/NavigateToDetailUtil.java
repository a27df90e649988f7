package com.sollavex.jrkq.jrkq1.ui.home.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.sharesdk.ShareSdkUtils;
import com.sollavex.jrkq.jrkq1.data.MaterialDetailParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the pages that news, community and expert items lead to: login, a user's home page,
 * news and material details, the image viewer and videos, and binds the share buttons.
 */
public class NavigateToDetailUtil {
    public static final String LOGIN_PATH = "/USER/LoginRegisterActivity";
    public static final String IMAGE_PREVIEW_PATH = "/INFORMATION/IntentActivity";
    public static final String MATERIAL_LIST_PATH = "/MATERIAL/MaterialListActivity";
    public static final String USER_HOME_ACTIVITY = "com.sollavex.jrkq.jrkq1.ui.personal.view.EditSelectSchoolActivity";

    public static boolean isLoggedIn() {
        return LoginManager.isLogin();
    }

    public static void toLogin(Context context) {
        ARouter.getInstance().build(LOGIN_PATH).navigation(context);
    }

    public static void goToLogin(Context context) {
        toLogin(context);
    }

    public static void navigateToLogin(Context context) {
        toLogin(context);
    }

    /** A user's home page; {@code type} picks its first tab. */
    public static void toUserDetail(Context context, String userId, int type) {
        Intent intent = new Intent().setClassName(context, USER_HOME_ACTIVITY)
                .putExtra("userId", userId)
                .putExtra("type", type);
        start(context, intent);
    }

    public static void openUserHome(Context context, Object userId) {
        toUserDetail(context, String.valueOf(userId), 0);
    }

    /** A news item: the video page for videos, else the text page. */
    public static void openNewsDetail(Context context, String newsId, boolean isVideo) {
        navigate(context, newsId, isVideo, null);
    }

    /** A news item of the user's own list, with its review status ("0" to "2"). */
    public static void navigate(Context context, String newsId, boolean isVideo, String reviewStatus) {
        String page = isVideo ? AppContext.getLoaderClassFactory().loadNewsVideoDetailActivity()
                : AppContext.getLoaderClassFactory().loadNewsTextDetailActivity();
        Intent intent = new Intent().setClassName(context, page).putExtra("id", newsId);
        if (reviewStatus != null) {
            intent.putExtra("reviewStatus", reviewStatus);
        }
        start(context, intent);
    }

    public static void toMaterialDetail(Activity activity, String materialId) {
        Intent intent = new Intent().setClassName(activity, AppContext.getLoaderClassFactory().loadMaterialDetailActivity())
                .putExtra("params", new MaterialDetailParams(materialId));
        activity.startActivity(intent);
    }

    public static void toMaterialList(Activity activity, int type) {
        ARouter.getInstance().build(MATERIAL_LIST_PATH).withInt("type", type).navigation(activity);
    }

    /** The image viewer: the images paged from {@code position}. */
    public static void openImagePreview(Context context, List<String> images, int position) {
        ARouter.getInstance().build(IMAGE_PREVIEW_PATH)
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(images))
                .withInt("IMG_INDEX", position)
                .navigation(context);
    }

    /** The image viewer for a shared item (the viewer itself offers no sharing). */
    public static void openImagePreview(Context context, List<String> images, int position, String title, String url,
                                        String text, String siteUrl, Object id, String type) {
        openImagePreview(context, images, position);
    }

    public static void openImageDetail(Context context, List<String> images, int position, String title, String url,
                                       String text, String siteUrl, Object id, String type) {
        openImagePreview(context, images, position, title, url, text, siteUrl, id, type);
    }

    /**
     * Plays the video in the device's player (the cover is only needed by an in-app player);
     * nothing happens without a URL or a player.
     */
    public static void openVideo(Context context, String videoUrl, String coverUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoUrl), "video/*"));
    }

    public static void bindShareClick(View shareView, Context context, ShareSdkParamBean bean) {
        shareView.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ShareSdkUtils.share((Activity) context, bean);
            }
        });
    }

    /** A short pop of the like icon. */
    public static void playLikeAnimation(Context context, ImageView likeIcon) {
        likeIcon.animate().cancel();
        likeIcon.setScaleX(1f);
        likeIcon.setScaleY(1f);
        likeIcon.animate().scaleX(1.3f).scaleY(1.3f).setDuration(120)
                .withEndAction(() -> likeIcon.animate().scaleX(1f).scaleY(1f).setDuration(120).start())
                .start();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("NavigateToDetailUtil", "no page for " + intent);
        }
    }
}
