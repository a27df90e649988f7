/*
 * Shows a user's collected news as a date-grouped RecyclerView list, where header rows show a date
 * and content rows render as single-image, nine-grid multi-image or video cards chosen by item
 * view type. convert sends each row to one binder by view type, then applies shared deleted-item
 * styling and a bottom margin that depends on whether the next item has the same show date.
 * Favorite and like icons are registered as child clicks, so the host handles the toggle and then
 * calls setFavoriteSelected or updateLikeState to refresh that row without a rebind. Delete-badge
 * and video-container taps go to the two listener interfaces. Grid image taps collect image URLs
 * off the UI thread before opening the preview.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.adapter.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.multiview.NineGridView;
import com.sollavex.jrkq.common.widget.multiview.NineGridViewClickAdapter;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.data.InfoNewsImags;
import com.sollavex.jrkq.jrkq1.data.InformationItemData;
import com.sollavex.jrkq.jrkq1.listener.OnFaceClickListener;
import com.sollavex.jrkq.jrkq1.ui.home.listener.OnMultiClickListener;
import com.sollavex.jrkq.jrkq1.ui.home.utils.CommentHotUtil;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq1.utils.ShareTextUitl;
import com.sollavex.jrkq.jrkq1.widget.UserInfoView;
import com.sollavex.jrkq.jrkq1.widget.VerticalCenterSpan;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Item view types are read from each InfoNews by the base multi-item adapter, and each type is
 * mapped to a layout in the constructor.
 */
public class InfoZoneCollectionAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    public static final int TYPE_HEADER = 0;

    /**
     * The values run 0 to 6 in declaration order, so TYPE_1_VIDEO_SMALL is 5 and TYPE_1_VIDEO is
     * 6.
     */
    public static final int TYPE_1_IMAGE = TYPE_HEADER + 1;

    public static final int TYPE_1_IMAGE_MULTI_IMAGE = TYPE_HEADER + 2;

    public static final int TYPE_1_IMAGE_SMALL = TYPE_HEADER + 3;

    public static final int TYPE_HEADER_TWO = TYPE_HEADER + 4;

    public static final int TYPE_1_VIDEO_SMALL = TYPE_HEADER + 5;

    public static final int TYPE_1_VIDEO = TYPE_HEADER + 6;
    /**
     * Receives taps on the delete badge, which is shown only for rows whose item has isDelete
     * equal to 1.
     */
    private OnItemDeleteListener itemDeleteListener;

    /**
     * Receives the adapter position captured when a video row was bound, on each tap of its video
     * container.
     */
    private OnPlayItemChildClickListener playItemChildClickListener;

    /**
     * Returned by getContext and used for image loading and the grid adapter, while navigation
     * calls use the base adapter's mContext.
     */
    private Context context;
    /**
     * Compared with a post author's id, so tapping your own avatar or name does not open your own
     * home page.
     */
    private String currentUserId;
    /**
     * Maps both null and the empty string to the empty string, so a missing title never reaches
     * setText as null.
     */
    private String emptyIfNull(String value){
        if(TextUtils.isEmpty(value)) return "";
        else return value;
    }

    public InfoZoneCollectionAdapter(Context context, List<InfoNews> data, String currentUserId) {
        super(data);
        this.context = context;
        this.currentUserId = currentUserId;

        // 绑定item类型与布局
        addItemType(TYPE_HEADER, R.layout.wa);
        // Several types share one layout: c6 serves all three multi-image types and ce serves both
        // video types, so the binder decides what differs.
        addItemType(TYPE_1_IMAGE, R.layout.wk);
        addItemType(TYPE_1_IMAGE_MULTI_IMAGE, R.layout.c6);
        addItemType(TYPE_1_IMAGE_SMALL, R.layout.c6);
        addItemType(TYPE_HEADER_TWO, R.layout.c6);
        addItemType(TYPE_1_VIDEO, R.layout.ce);
        addItemType(TYPE_1_VIDEO_SMALL, R.layout.ce);
    }

    /**
     * 设置收藏状态
     * @param itemView 当前被点击的View
     * @param isFavorited 是否收藏
     */
    public void setFavoriteSelected(View itemView, boolean isFavorited) {
        // itemView must be a row root that contains re6, which every content binder makes visible
        // and registers as a child click.
        ImageView collectIcon = itemView.findViewById(R.id.re6);
        collectIcon.setSelected(isFavorited);
    }
    /**
     * Refreshes the like UI after a toggle without a rebind. A count of 0 shows string h2, as a
     * full bind does. The animation plays on both
     * like and unlike.
     */
    public void updateLikeState(View itemView, InfoNews news) {
        // itemView should be the root of a row bound by bindMultiImageItem or bindVideoItem, since
        // those binders set up n40 and n47.
        ImageView likeIcon = (ImageView) itemView.findViewById(R.id.n40);
        TextView likeCount = (TextView) itemView.findViewById(R.id.n47);
        if (likeIcon != null) {
            likeIcon.setSelected(news.isIsLike());
            NavigateToDetailUtil.playLikeAnimation(likeIcon.getContext(), likeIcon);
        }
        if (likeCount != null) {
            likeCount.setText(news.getLikeCount() > 0 ? news.getLikeCount() + "" : AppUtils.getString(R.string.h2));
            likeCount.setSelected(news.isIsLike());
        }
    }

    /**
     * 根据item类型绑定数据，并处理删除状态和底部间距
     */
    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        // The multi-image binder receives 0 for TYPE_1_IMAGE_MULTI_IMAGE, 1 for TYPE_1_IMAGE_SMALL
        // and 2 for TYPE_HEADER_TWO, and the video binder receives 0 for TYPE_1_VIDEO and 1 for
        // TYPE_1_VIDEO_SMALL. Any unmapped type falls back to the single-image binding.
        switch (helper.getItemViewType()) {
            case TYPE_1_IMAGE:
                // 一行为一张图片的item显示
                bindImageNewsItem(helper, item, position);
                break;
            case TYPE_1_VIDEO_SMALL:
                // 视频item显示
                bindVideoItem(1, helper, item, position);
                break;
            case TYPE_1_VIDEO:
                // 视频item显示
                bindVideoItem(0, helper, item, position);
                break;
            case TYPE_HEADER_TWO:
                bindMultiImageItem(2, helper, item, position);
                break;
            case TYPE_1_IMAGE_MULTI_IMAGE:
                bindMultiImageItem(0, helper, item, position);
                break;
            case TYPE_1_IMAGE_SMALL:
                bindMultiImageItem(1, helper, item, position);
                break;
            case TYPE_HEADER:
                // 标题item显示
                // 绑定数据到item头部的代码
                helper.setText(R.id.qz, item.getShowDate().replace("-","."));
                break;
            default:
                bindImageNewsItem(helper, item, position);
                break;

        }
        // Some layouts lack nlb, hence the null checks. Alpha is reset to 1 for items that are not
        // deleted because rows are recycled, and without the reset a reused row would stay dimmed
        // at 0.2.
        View mMarking=helper.getView(R.id.nlb);
        if (item.getIsDelete()==1){
            if (null!=mMarking)
                mMarking.setAlpha(0.2f);
        }else {
            if (null!=mMarking)
                mMarking.setAlpha(1f);
        }
        View llBadgeTwo = helper.getView(R.id.rel);
        // The badge is shown only when rel exists and is a RelativeLayout. Its click listener is
        // set again on each bind so it always refers to the item currently in the row.
        if (item.getIsDelete()==1&&null!=llBadgeTwo&&llBadgeTwo instanceof RelativeLayout){
            llBadgeTwo.setVisibility(View.VISIBLE);
            RelativeLayout imvBadge=(RelativeLayout)helper.getView(R.id.reb);
            imvBadge.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemDelete(item);
                    }
                }
            });
        }else {
            if (null!=llBadgeTwo){
                llBadgeTwo.setVisibility(View.GONE);
            }
        }
        // The view with id v is hidden on every bind, whatever the item type.
        View vBottom = helper.getView(R.id.v);
        if (null!=vBottom){
            vBottom.setVisibility(View.GONE);
        }
        // A row that is the last of its date group gets no bottom margin, and other rows get dp_5.
        // For example, if items 3 and 4 share a date and item 5 has another date, item 3 gets dp_5
        // and item 4 gets 0. The last item in the list has no successor, so it keeps dp_5. A null
        // show date or other layout params throws here, and the catch leaves the margin as it was.
        try{
            boolean isShowLine=false;
            if (null!=getData()&&getData().size()>position+1){
                InfoNews mInfoNews=getData().get(position+1);
                if (null!=mInfoNews){
                    isShowLine=!mInfoNews.getShowDate().equals(item.getShowDate());
                }
            }
            RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)helper.itemView.getLayoutParams();
            if (isShowLine){
                layoutParams.bottomMargin=0;
            }else {
                layoutParams.bottomMargin=(int)helper.itemView.getResources().getDimension(R.dimen.dp_5);;
            }
            helper.itemView.setLayoutParams(layoutParams);
        }catch (Exception mE){
            mE.printStackTrace();
        }
    }

    /**
     * 单张图片的item绑定
     */
    protected void bindImageNewsItem(BaseViewHolder holder, final InfoNews info, int position){
        // A media type of 1 shows re5 and uses the item's own image URL. Any other type prefers
        // the first thumbnail's URL and falls back to getImgUrl when the thumbnail list is empty
        // or its first URL is empty.
        int type = info.getMediaType();
        if (type == 1) {
            holder.getView(R.id.re5).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.re5).setVisibility(View.GONE);
        }
        TextView tvTitle = holder.getView(R.id.re0);
        TextView tvTag = holder.getView(R.id.rew);
        ImageView ivImage = holder.getView(R.id.rey);
        tvTag.setVisibility(View.GONE);
        String url = info.getImgUrl();

        tvTitle.setText(emptyIfNull(info.getTitle()));
        if (type == 1) {
            url = info.getImgUrl();
        } else {
            List<InfoNewsImags> images = info.getThumbnails();
            if (null != images && images.size() > 0) {
                InfoNewsImags imgBean = images.get(0);
                String imgUrl = imgBean.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    url = imgUrl;
                }
            }
        }
        ImgLoadUtil.loadImage(context, url, ivImage);

        // Taps on deleted items are ignored. A media type of 1 opens the detail screen in video
        // mode.
        holder.getView(R.id.ref).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if(info.getIsDelete()==1)
                    return;
                String infoId = info.getId();
                openNewsDetail(info, info.getMediaType() == 1);
            }
        });
        ImageView collectCB = holder.getView(R.id.re6);
        collectCB.setVisibility(View.VISIBLE);
        collectCB.setSelected(info.isFavorite());
        ViewUtils.Companion.applyClickEffect(holder.getView(R.id.re6));
        // The click is registered as a child click, so the host's item-child-click listener
        // receives it with the row position and can then call setFavoriteSelected.
        holder.addOnClickListener(R.id.re6);
        // Shows the comment count in ret and re4, the same helper the other binders use with ntc.
        CommentHotUtil.showCommentHot(mContext,holder.getView(R.id.ret), holder.getView(R.id.re4),info.getCommentCount());
    }
    /**
     * 多张图片的item绑定
     * 2 - TYPE_1_IMAGE_MULTI_IMAGE
     * 3 - TYPE_1_IMAGE_SMALL
     * 4 - TYPE_HEADER_TWO
     * 九宫格
     */
    protected void bindMultiImageItem(int type, BaseViewHolder helper, final InfoNews item, int position) {
        // The item is converted once to InformationItemData, and its showUser, isTop, gray, title
        // and newsImgs fields drive this row.
        UserInfoView userInfoView = (UserInfoView) helper.getView(R.id.c8);
        TextView tvTitle = (TextView) helper.getView(R.id.qz);
        NineGridView imagesView = (NineGridView) helper.getView(R.id.cb);
        InformationItemData informationItemData = item.toInformationItemData();
        userInfoView.setData(informationItemData.userInfoData);
        if (informationItemData.showUser) {
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }
        // Pinned items get the tag prefix from setTitleWithTag, while other titles go through
        // emptyIfNull.
        if (informationItemData.isTop) {
            setTitleWithTag(tvTitle, informationItemData.title);
        } else {
            tvTitle.setText(emptyIfNull(informationItemData.title));
        }
        // The gray flag chooses between two style and color resource pairs for the title.
        if (informationItemData.gray) {
            SkinCompatResources.v(tvTitle, com.sollavex.jrkq.baselib.R.style.skin_text_9BA7BD_66ffffff, com.sollavex.jrkq.baselib.R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.v(tvTitle, com.sollavex.jrkq.baselib.R.style.skin_text_505B71_ccffffff, com.sollavex.jrkq.baselib.R.color.skin_505B71_ccffffff);
        }

        // A new grid adapter is built on each bind from the converted image list, and a tap passes
        // the tapped cell index to openImageDetail.
        NineGridViewClickAdapter nineAdapter = new NineGridViewClickAdapter(getContext(), informationItemData.newsImgs);
        nineAdapter.setListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int imgPosition) {
                openImageDetail(item, imgPosition);
            }
        });
        imagesView.setAdapter(nineAdapter);

        userInfoView.setOnClickListeners(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    // Only the views uy and uw react. Navigation also requires a non-empty author
                    // id that differs from currentUserId.
                    if (id == R.id.uy || id == R.id.uw) {
                        if (item.getUser() != null) {
                            String userId1 = item.getUser().getId();
                            if (!TextUtils.isEmpty(userId1) && !userId1.equals(currentUserId)) {
                                NavigateToDetailUtil.openUserHome(mContext, item.getUser().getId());
                            }
                        }
                    }
                }
            });

        helper.getView(R.id.nln).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if(item.getIsDelete()==1)
                    return;
                // As in the single-image row, deleted items ignore the tap and a media type of 1
                // opens the detail screen in video mode.
                openNewsDetail(item, item.getMediaType() == 1);
            }
        });

        CommentHotUtil.showCommentHot(mContext,helper.getView(R.id.ret), helper.getView(R.id.ntc),item.getCommentCount());

        TextView likeTv = helper.getView(R.id.n47);
        boolean like = item.isIsLike();
        int likeCount = item.getLikeCount();
        // A count of 0 or less shows the string h2 instead of a number, which matches
        // updateLikeState, so a toggle and a rebind display the same way.
        String likeStr = likeCount > 0 ? likeCount + "" : AppUtils.getString(R.string.h2);
        likeTv.setText(likeStr);
        likeTv.setSelected(like);
        helper.getView(R.id.n40).setSelected(like);
        // Like taps are registered on n4f as a child click and handled by the host, which then
        // calls updateLikeState.
        helper.addOnClickListener(R.id.n4f);

        helper.getView(R.id.ntm).setVisibility(View.GONE);
        ImageView collectCB = helper.getView(R.id.re6);
        collectCB.setVisibility(View.VISIBLE);
        collectCB.setSelected(item.isFavorite());
        ViewUtils.Companion.applyClickEffect(helper.getView(R.id.re6));
        helper.addOnClickListener(R.id.re6);
    }

    /**
     *
     * @param showUserInfo 视频播放item绑定
     * 0   -  TYPE_1_VIDEO
     * 1   -  TYPE_1_VIDEO_SMALL
     */
    protected void bindVideoItem(int showUserInfo, BaseViewHolder helper, final InfoNews item,final int position ) {
        UserInfoView userInfoView = (UserInfoView) helper.getView(R.id.c8);
        TextView tvTitle = (TextView) helper.getView(R.id.qz);
        FrameLayout videoContainer = helper.getView(R.id.c9);
        NewsPrepareView controller = helper.getView(R.id.cl);

        final InformationItemData informationItemData = item.toInformationItemData();

        // A value of 0 (TYPE_1_VIDEO) fills and shows the author view, and any other value hides
        // it without setting data.
        if(showUserInfo==0){
            userInfoView.setData(informationItemData.userInfoData);
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }

        if(informationItemData.isTop) {
            setTitleWithTag(tvTitle, informationItemData.title);
        } else {
            tvTitle.setText(informationItemData.title);
        }
        if (informationItemData.gray){
            SkinCompatResources.v(tvTitle, com.sollavex.jrkq.baselib.R.style.skin_text_9BA7BD_66ffffff, com.sollavex.jrkq.baselib.R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.v(tvTitle, com.sollavex.jrkq.baselib.R.style.skin_text_505B71_ccffffff, com.sollavex.jrkq.baselib.R.color.skin_505B71_ccffffff);
        }

        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.uy || id == R.id.uw) {
                    if (item.getUser() != null) {
                        String userId1 = item.getUser().getId();
                        if (!TextUtils.isEmpty(userId1) && !userId1.equals(currentUserId)) {
                            NavigateToDetailUtil.openUserHome(mContext, item.getUser().getId());
                        }
                    }
                }
            }
        });

        // The position passed on is the one this row was bound with, taken from the method
        // parameter.
        videoContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (playItemChildClickListener != null) {
                    playItemChildClickListener.onPlayItemChildClick(position);
                }
            }
        });

        // Tagging the row view with its holder lets code that holds only the view get back to its
        // BaseViewHolder.
        helper.itemView.setTag(helper);


        ImageView thumb = controller.findViewById(com.sollavex.jrkq.baselib.R.id.sq);

        // The controller gets the thumbnail URL and a callback that loads it with loadVideoThumb
        // whenever it asks. The thumb view is also loaded right away, so the row shows an image
        // before any playback event.
        controller.setThumbURL(informationItemData.imgUrl);
        controller.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView mThumb, String url) {
                ImgLoadUtil.loadVideoThumb(getContext(), url, mThumb);
            }
        });
        ImgLoadUtil.loadVideoThumb(getContext(), informationItemData.imgUrl, thumb);


        helper.getView(R.id.nlp).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if(item.getIsDelete()==1)
                    return;
                // This row always opens the detail screen in video mode, whatever the media type,
                // unless the item is deleted.
                openNewsDetail(item, true);
            }
        });

        CommentHotUtil.showCommentHot(mContext,helper.getView(R.id.ret), helper.getView(R.id.ntc),item.getCommentCount());

        TextView likeTv = helper.getView(R.id.n47);
        int likeCount = item.getLikeCount();
        boolean like = item.isIsLike();
        String likeStr = likeCount > 0 ? likeCount + "" : AppUtils.getString(R.string.h2);
        likeTv.setText(likeStr);
        likeTv.setSelected(like);
        helper.getView(R.id.n40).setSelected(like);
        helper.addOnClickListener(R.id.n4f);
        final View ivShare=helper.getView(R.id.ntm);
        // The share parameters take the item's title, web share URL, preview, image URL and id,
        // plus the value "1".
        NavigateToDetailUtil.bindShareClick(ivShare, mContext, new ShareSdkParamBean(item.getTitle(),
                item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
        ivShare.setVisibility(View.GONE);
        ImageView collectCB = helper.getView(R.id.re6);
        collectCB.setVisibility(View.VISIBLE);
        collectCB.setSelected(item.isFavorite());
        ViewUtils.Companion.applyClickEffect(helper.getView(R.id.re6));
        helper.addOnClickListener(R.id.re6);
    }
    /**
     * Builds the title text as the xb tag string, a full-width space and the title. A null title
     * becomes empty so the tag still shows.
     */
    private void setTitleWithTag(TextView tvTitle, String desc) {
        if (tvTitle == null) return;
        if (desc == null)
            desc = "";
        int with = (int) tvTitle.getTextSize();
        String tag;
        tag = AppUtils.getString(R.string.xb);
        SpannableString tagStr = new SpannableString(tag + "　" + desc);
        // 标签部分使用垂直居中的自定义span
        VerticalCenterSpan mimage = new VerticalCenterSpan(with-8);
        // The span covers indices 0 to 2, which are the first two characters of the combined
        // string.
        tagStr.setSpan(mimage, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(tagStr);
    }
    /**
     * All detail navigation in the binders goes through this method, so a subclass can override it
     * in one place.
     */
    protected void openNewsDetail(InfoNews bean, boolean isVideo) {
        NavigateToDetailUtil.openNewsDetail(mContext, bean.getId(), isVideo);
    }
    private void openImageDetail(final InfoNews bean,final int position){
        // Reads getDetailPictureHds on a worker thread and builds a list of its URLs, then opens
        // the preview on the UI thread. The preview starts at the tapped grid index, so the grid
        // images and this list are expected to be in the same order.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<InfoNews, ArrayList<String>>(bean) {
            @Override
            public ArrayList<String> doInThread(InfoNews infoNews) {
                List<InfoNewsImags> allImg = infoNews.getDetailPictureHds();
                ArrayList<String> imgList = new ArrayList<>();
                for (InfoNewsImags img : allImg) {
                    imgList.add(img.getImgUrl());
                }
                return imgList;
            }

            @Override
            public void doInUIThread(ArrayList<String> imgList) {
                try {
                    NavigateToDetailUtil.openImagePreview(
                            getContext(),
                            imgList,// 只剩下图片的list
                            position,
                            ShareTextUitl.buildShareText(bean.getTitle()),
                            bean.getWebShareUrl(), bean.getTitle(), bean.getWebShareUrl(),
                            bean.getId(), "1");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

    }
    /**
     * Implemented by the host, which receives the whole item for a deleted row whose badge was
     * tapped.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(InfoNews itemData);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.itemDeleteListener=listener;
    }
    public interface OnPlayItemChildClickListener {
        void onPlayItemChildClick(int position);
    }
    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.playItemChildClickListener=listener;
    }
    /**
     * Returns the context passed to the constructor, not the base adapter's mContext.
     */
    public Context getContext(){
        return context;
    }

}
