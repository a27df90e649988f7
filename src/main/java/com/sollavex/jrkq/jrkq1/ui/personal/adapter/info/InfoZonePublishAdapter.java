/*
 * Binds a list of InfoNews entries to RecyclerView rows through BaseMultiItemQuickAdapter, which
 * picks each row's layout from the entry's item type. convert() dispatches on that type to
 * bindImageItem, bindInfoItem or bindVideoItem, then applies the review-status badge, the
 * like-button visibility and the row's top margin. isCurrentUser() is shared by these steps; it
 * reads the disableOwnerCheck flag and the logged-in id from LoginManager. Taps lead to detail
 * navigation, the login route, sharing, or listeners that callers register through the setters.
 * Those listeners are read when a tap happens, not when a row binds, so they can be set at any
 * time.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.adapter.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.sharesdk.ShareSdkUtils;
import com.sollavex.jrkq.common.utils.DisplayUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.webview.HtmlParseData;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.data.InfoNewsImags;
import com.sollavex.jrkq.jrkq1.data.InformationItemData;
import com.sollavex.jrkq.jrkq1.listener.OnFaceClickListener;
import com.sollavex.jrkq.jrkq1.listener.OnFunctionClickListener;
import com.sollavex.jrkq.jrkq1.listener.OnUserInfoViewClickListener;
import com.sollavex.jrkq.jrkq1.ui.home.listener.OnMultiClickListener;
import com.sollavex.jrkq.jrkq1.ui.home.utils.CommentHotUtil;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq1.ui.personal.view.EditSelectSchoolActivity;
import com.sollavex.jrkq.jrkq1.ui.personal.view.info.DiskOptDebugActivity;
import com.sollavex.jrkq.jrkq1.widget.InfoListZoneItemView;
import com.sollavex.jrkq.jrkq1.widget.InfoVideoListZoneItemView;
import com.sollavex.jrkq.jrkq1.widget.listener.OnElementClickListener2;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:资讯展示Adapter
 */
public class InfoZonePublishAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Kept for image loading, the review-badge click and getContext(); the binders otherwise use
     * the inherited mContext.
     */
    private Context context;
    /**
     * Listener fields are read inside click handlers at tap time; while one is null, the matching
     * tap is ignored.
     */
    private OnPlayItemChildClickListener playItemChildClickListener;
    private OnElementLikeClickListener elementLikeClickListener;
    private OnElementClickListener2<InfoNews> elementClickListener;
    /**
     * When true, isCurrentUser() always returns false, so no review badge shows, the like view
     * stays visible, sharing is never blocked and video rows get a zero top margin.
     */
    private boolean disableOwnerCheck;
    /**
     * Used only to skip opening a profile when the tapped author matches it; it is null with the
     * two-argument constructor, and TextUtils.equals(null, null) is true, so an item with a null
     * user id then opens nothing either.
     */
    private String currentUserId;
    //布局类型 (text文字类型 / img 图片类型)
    public static final int LAYOUT_TEXT = 1;
    public static final int LAYOUT_IMG_0 = 2;
    public static final int LAYOUT_IMG_1 = 3;
    public static final int LAYOUT_IMG_2 = 4;
    public static final int LAYOUT_VIDEO = 5;
    public static final int LAYOUT_VIDEO_MCN = 6;

    /**
     * The three image types share one layout and the two video types share another; the
     * differences between them are applied in the bind methods.
     */
    public InfoZonePublishAdapter(Context context, List<InfoNews> data) {
        super(data);
        this.context = context;
        addItemType(LAYOUT_TEXT, R.layout.wi);
        addItemType(LAYOUT_IMG_0, R.layout.wq);
        addItemType(LAYOUT_IMG_1, R.layout.wq);
        addItemType(LAYOUT_IMG_2, R.layout.wq);
        addItemType(LAYOUT_VIDEO, R.layout.wo);
        addItemType(LAYOUT_VIDEO_MCN, R.layout.wo);
    }

    public void setOnElementClickListener(OnElementClickListener2<InfoNews> elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    /**
     * 绑定文字类型item
     *
     * @param helper
     * @param item
     */
    private void bindImageItem(BaseViewHolder helper, final InfoNews item, final int position) {
        // Visibility is set in both branches because recycled holders keep whatever state the
        // previous item left.
        if (item.getMediaType() == 1) {
            helper.getView(R.id.re5).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.re5).setVisibility(View.GONE);
        }
        String img = "";
        TextView tv_title = (TextView) helper.getView(R.id.re0);
        TextView tv_time = (TextView) helper.getView(R.id.re4);
        TextView cover_tip = (TextView) helper.getView(R.id.rew);
        ImageView image = (ImageView) helper.getView(R.id.rey);
        cover_tip.setVisibility(View.GONE);
        // Image choice: media type 1 keeps getImgUrl(); otherwise the first thumbnail's URL
        // replaces it only when non-empty, so thumbnails ["", "b"] still leave getImgUrl().
        img = item.getImgUrl();
        int commentCount = item.getCommentCount();
        tv_title.setText(nullToEmpty(item.getTitle()));
        // The same TextView is handed to CommentHotUtil at the end of this method together with
        // the same count.
        tv_time.setText("" + commentCount);
        if (item.getMediaType() == 1) {
            img = item.getImgUrl();
        } else {
            List<InfoNewsImags> thumbnails = item.getThumbnails();
            if (thumbnails != null && thumbnails.size() > 0) {
                String img2 = thumbnails.get(0).getImgUrl();
                if (!TextUtils.isEmpty(img2)) {
                    img = img2;
                }
            }
        }
        ImgLoadUtil.loadImage(context, img, image);
        helper.getView(R.id.ref).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                navigateToDetail(item);
            }
        });

        //评论热度图标
        CommentHotUtil.setCommentHot(mContext, (ImageView) helper.getView(R.id.ret), (TextView) helper.getView(R.id.re4), item.getCommentCount());
    }

    /**
     * 绑定资讯item
     *
     * @param type
     * @param helper
     * @param item
     */
    private void bindInfoItem(int type, BaseViewHolder helper, final InfoNews item, final int position) {
        // An item with an empty id returns before any listener or data is set on the row view.
        if (TextUtils.isEmpty(item.getId())) {
            return;
        }
        InformationItemData data = item.toInformationItemData();
        // The formatted post time is written onto the converted data before setData(), so the view
        // shows it; if conversion yields null, setData() receives null.
        if (data != null && data.userInfoData != null) {
            String postDate = TimeUtil.formatPostTime(item.getCreatedDate());
            data.userInfoData.setPostDate(postDate);
        }
        InfoListZoneItemView view = helper.getView(R.id.re8);
        view.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.uy:
                    case R.id.uw:
                        // Tapping the author area opens their profile only when they differ from
                        // currentUserId.
                        if (!TextUtils.equals(currentUserId, item.getUserId())) {
                            NavigateToDetailUtil.toUserDetail(mContext, item.getUserId(), 0);
                        }
                        break;
                }
            }
        });
        view.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(final View view) {
                int id = view.getId();
                // The checks compare against different ids, so at most one branch runs even though
                // the w5 check is not chained with else.
                if (R.id.w5 == id) {
                    navigateToDetail(item);
                }
                if (R.id.w4 == id) {
                    // A logged-out user is sent to the login route and the like listener is not
                    // called.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (elementLikeClickListener != null) {
                        // The position passed on is the adapter position captured when this row
                        // was bound.
                        elementLikeClickListener.onLikeClick(InfoZonePublishAdapter.this, view, position);
                    }
                } else if (R.id.w0 == id) {
                    try {
                        // The owner's own items with review status "0" or "1" cannot be shared;
                        // all other items, and every item when ownership checking is disabled, go
                        // on to share.
                        if (isCurrentUser(item.getUserId())) {
                            if ("0".equals(item.getReviewStatus()) || "1".equals(item.getReviewStatus())) {
                                return;
                            }
                        }
                        ShareSdkParamBean bean = new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1");
                        // A context that is not an Activity makes the cast throw, which the catch
                        // below absorbs.
                        ShareSdkUtils.share((Activity) mContext, bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (R.id.wl == id) {
                    try {
                        navigateToDetail(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        view.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                // With no element listener registered, the URL collection below is skipped
                // entirely.
                if (elementClickListener != null) {
                    // 子线程收集高清大图地址
                    RxJavaUtils.executeAsyncTask(new RxAsyncTask<InfoNews, ArrayList<String>>(item) {
                        @Override
                        public ArrayList<String> doInThread(InfoNews item) {
                            List<InfoNewsImags> detailPictureHds = item.getDetailPictureHds();
                            ArrayList<String> images = new ArrayList<>();
                            for (InfoNewsImags detailPictureHd : detailPictureHds) {
                                images.add(detailPictureHd.getImgUrl());
                            }
                            return images;
                        }

                        @Override
                        public void doInUIThread(ArrayList<String> result) {
                            try {
                                // result.get(position) picks the tapped image, and the full list
                                // goes along with it; an index past the list's end throws inside
                                // the try and is only printed.
                                elementClickListener.onElementClick(item, result.get(position), HtmlParseData.TYPE_IMAGE, position, result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        view.setData(data);
    }

    /**
     * 绑定 视频类型item
     *
     * @param type
     * @param helper
     * @param item
     */
    private void bindVideoItem(int type, BaseViewHolder helper, final InfoNews item, final int position) {
        InfoVideoListZoneItemView view = helper.getView(R.id.ree);
        InformationItemData data = item.toInformationItemData();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // convert() passes 0 for LAYOUT_VIDEO_MCN and 1 for LAYOUT_VIDEO.
        if (type == 0) {//mcn账号
            data.showUser = true;
            params.topMargin = 0;
        } else {
            data.showUser = false;
            if (isCurrentUser(item.getUserId())) {
                params.topMargin = (int) mContext.getResources().getDimension(R.dimen.dp_20);
            } else {
                params.topMargin = 0;
            }
        }
        // Tapping the np5 view opens the same detail page as the other rows.
        helper.getView(R.id.np5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToDetail(item);
            }
        });
        view.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.uy:
                    case R.id.uw:
                        if (!TextUtils.equals(currentUserId, item.getUserId())) {
                            NavigateToDetailUtil.toUserDetail(mContext, item.getUserId(), 0);
                        }
                        break;
                }
            }
        });
        view.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(final View view) {
                int id = view.getId();
                if (R.id.w5 == id) {
                    navigateToDetail(item);
                }

                if (R.id.w4 == id) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    // Unlike info rows, a like on a video row goes to the base adapter's
                    // item-child listener rather than to elementLikeClickListener.
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(InfoZonePublishAdapter.this, view, position);
                    }
                } else if (R.id.w0 == id) {
                    // Sharing here only proceeds when the tapped view's context is an Activity, so
                    // this path has no try/catch.
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        if (isCurrentUser(item.getUserId())) {
                            if ("0".equals(item.getReviewStatus()) || "1".equals(item.getReviewStatus())) {
                                return;
                            }
                        }
                        ShareSdkParamBean bean = new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1");
                        ShareSdkUtils.share((Activity) view.getContext(), bean);
                    }
                }
            }
        });
        // The play container can be null, in which case play taps are not wired up at all.
        if (view.getPlayerContainer() != null) {
            view.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (playItemChildClickListener != null) {
                        playItemChildClickListener.onPlayClick(position);
                    }
                }
            });
        }
        view.setData(data);
        // Tagging the item view with its holder lets code that only has the view get back to the
        // holder.
        helper.itemView.setTag(helper);
    }


    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        if (item == null) {
            return;
        }
        // Unknown view types fall back to the same binding as LAYOUT_TEXT.
        switch (helper.getItemViewType()) {
            case LAYOUT_TEXT:
                bindImageItem(helper, item, position);
                break;
            case LAYOUT_IMG_0:
                bindInfoItem(0, helper, item, position);
                break;
            case LAYOUT_IMG_1:
                bindInfoItem(1, helper, item, position);
                break;
            case LAYOUT_IMG_2:
                bindInfoItem(2, helper, item, position);
                break;
            case LAYOUT_VIDEO:
                bindVideoItem(1, helper, item, position);
                break;
            case LAYOUT_VIDEO_MCN:
                bindVideoItem(0, helper, item, position);
                break;
            default:
                bindImageItem(helper, item, position);
                break;
        }

        // These run for every row type, including info rows whose binder returned early because of
        // an empty id.
        bindReviewStatus(helper, item, position);
        bindActionVisibility(helper, item, position);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView
                .getLayoutParams();
        // Rows after the first are spaced by 10dp, converted to pixels by DisplayUtil; the first
        // row sits flush at the top.
        if (position == 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = DisplayUtil.dp2px(10.0f);
        }
        View duideview = helper.getView(R.id.v);
        if (duideview != null) {
            duideview.setVisibility(View.GONE);
        }
    }

    /**
     * @param str
     * @Description 为null时返回""
     * @return: String
     */
    private String nullToEmpty(String str) {
        // An empty string also yields "", so callers only ever see a non-empty value or "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * 判断是否为当前用户数据
     */
    private boolean isCurrentUser(String itemUserId) {
        // 禁用判定时不视为当前用户数据
        if (disableOwnerCheck) {
            return false;
        }
        if (TextUtils.isEmpty(itemUserId)) {
            return false;
        }
        // A user id of 0 is treated as nobody being logged in; otherwise the numbers are compared
        // as strings, so id 42 matches "42" but not "042".
        long uid = LoginManager.getUserId();
        if (uid == 0) {
            return false;
        }
        String loginId = String.valueOf(uid);
        return loginId.equals(itemUserId);
    }

    private void bindReviewStatus(BaseViewHolder helper, final InfoNews item, int position) {
        // The badge shows only on the owner's own items, with one drawable each for statuses "0",
        // "1" and "2"; any other status hides it.
        ImageView status = helper.getView(R.id.npy);
        if (isCurrentUser(item.getUserId())) {
            status.setVisibility(View.VISIBLE);

            String reviewStatus = item.getReviewStatus();
            if ("0".equals(reviewStatus)) {
                status.setImageResource(R.drawable.n1k);
            } else if ("1".equals(reviewStatus)) {
                status.setImageResource(R.drawable.n1s);
            } else if ("2".equals(reviewStatus)) {
                status.setImageResource(R.drawable.n1a);
            } else {
                status.setVisibility(View.GONE);
            }


            // The listener is cleared for other statuses because a recycled holder would otherwise
            // keep the previous item's listener.
            if ("0".equals(reviewStatus)) {
                // 仅在审核状态为"0"时允许点击
                status.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (LoginManager.isLogin()) {
                            // The activity is started only while logged in, and it receives the
                            // current user id as a string, not the item's id.
                            DiskOptDebugActivity.start(context, "" + LoginManager.getUserId());
                        }
                    }
                });
            } else {
                status.setOnClickListener(null);
            }
        } else {
            status.setVisibility(View.GONE);
        }
    }

    private void bindActionVisibility(BaseViewHolder helper, InfoNews item, int position) {
        // The like view is looked up under w4 first and then under n4f, since the row layouts may
        // contain either one.
        View like = helper.getView(R.id.w4);
        if (like == null) {
            like = helper.getView(R.id.n4f);
        }
        if (like != null) {
            if (isCurrentUser(item.getUserId())) {
                // INVISIBLE hides the owner's like control but keeps its space, so the other
                // action views do not shift.
                like.setVisibility(View.INVISIBLE);
            } else {
                like.setVisibility(View.VISIBLE);
            }
        }
    }

    private void navigateToDetail(InfoNews item) {
        try {
            // mediaType 1 is passed as a true flag together with the review status; any exception
            // thrown while navigating is printed and swallowed.
            NavigateToDetailUtil.navigate(mContext, item.getId(), item.getMediaType() == 1, item.getReviewStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新指定 item 视图的点赞状态
     */
    public void updateLikeState(View itemView, InfoNews item) {
        // Refreshes one visible row in place from the item's isLike() and getLikeCount() without
        // rebinding it; either view may be missing and is then skipped.
        ImageView likeIcon = itemView.findViewById(R.id.w6);
        TextView likeCount = itemView.findViewById(R.id.w8);
        if (likeIcon != null) likeIcon.setSelected(item.isLike());
        if (likeCount != null) {
            likeCount.setText(String.valueOf(item.getLikeCount()));
            likeCount.setSelected(item.isLike());
        }
    }

    public void setOnElementLikeClickListener(OnElementLikeClickListener elementLikeClickListener) {
        this.elementLikeClickListener = elementLikeClickListener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playItemChildClickListener) {
        this.playItemChildClickListener = playItemChildClickListener;
    }

    /**
     * Receives the adapter position of a row whose player container was tapped.
     */
    public interface OnPlayItemChildClickListener {
        /*播放按钮点击事件*/
        void onPlayClick(int position);
    }

    /**
     * Receives like taps from info rows; the adapter passed is this adapter and the position is
     * the one captured at bind time.
     */
    public interface OnElementLikeClickListener {
        /**
         * 点赞点击事件
         */
        void onLikeClick(BaseQuickAdapter adapter, View view, int position);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 支持禁用OWNER判定的构造函数
     */
    public InfoZonePublishAdapter(Context context, List<InfoNews> list, boolean disableOwnerCheck, String currentUserId) {
        // Delegates to the two-argument constructor so that the item types are registered before
        // the owner-check settings are stored.
        this(context, list);
        this.disableOwnerCheck = disableOwnerCheck;
        this.currentUserId = currentUserId;
    }

}
