/*
 * Binds rows of a multi-type news list. The constructor maps item types 1 to 6 onto three layouts,
 * and convert picks a bind method by the item's type, passing a sub-type code that decides how
 * pictures are handled or whether the author is shown. Each bind method wires click handling into
 * the row's custom view: comment and detail taps go to the fragment given through setFragment,
 * like taps go to the child listener after a login check, and play-area taps go to the play
 * listener. Picture taps gather image URLs on a worker thread and then open the image detail page
 * on the UI thread. Both listeners and the fragment are checked for null before each use.
 */
package com.sollavex.jrkq.jrkq1.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.sharesdk.ShareSdkUtils;
import com.sollavex.jrkq.common.utils.DisplayUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.data.InfoNewsImags;
import com.sollavex.jrkq.jrkq1.data.InformationItemData;
import com.sollavex.jrkq.jrkq1.listener.OnFunctionClickListener;
import com.sollavex.jrkq.jrkq1.listener.OnUserInfoViewClickListener;
import com.sollavex.jrkq.jrkq1.ui.home.listener.OnMultiClickListener;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq1.ui.home.view.BaseInfoListFragment;
import com.sollavex.jrkq.jrkq1.ui.home.widget.InfoNoSpecialView;
import com.sollavex.jrkq.jrkq1.widget.InfoListItemView;
import com.sollavex.jrkq.jrkq1.widget.InfoVideoListItemView;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门资讯列表
 */
public class InfoNewsListAdapter extends BaseMultiItemQuickAdapter2<InfoNews, BaseViewHolder> {
    
    private int listType; //页面类型
    private final int itemSpacing; //两个item之间的间距
    
    /**
     * Type 1 gets its own layout, types 2 to 4 share one picture layout and types 5 and 6 share
     * one video layout, so convert must still tell them apart by item type. pageType is kept in
     * listType, and itemSpacing is 2dp converted to pixels.
     */
    public InfoNewsListAdapter(List<InfoNews> data, int pageType) {
        super(data);
        this.listType = pageType;
        this.itemSpacing = DisplayUtil.dp2px(2F);

        addItemType(1, com.sollavex.jrkq.jrkq1.R.layout.wd); //无配图
        final int img_layout = com.sollavex.jrkq.jrkq1.R.layout.wg;
        addItemType(2, img_layout); //一张配图
        addItemType(3, img_layout); //三张图
        addItemType(4, img_layout); //一张大图
        final int video_layout = com.sollavex.jrkq.jrkq1.R.layout.wv;
        addItemType(6, video_layout); //视频列表带上用户头像和昵称
        addItemType(5, video_layout); //视频列表不带上用户头像和昵称
    }
    
    private OnInfoNewsListChildClickListener childClickListener;
    private OnPlayItemChildClickListener playItemClickListener;
    /** * 点击播放时同步封面地址 */
    private NewsPrepareView prepareView = null;
    private BaseInfoListFragment fragment;
    
    /** * 进入图片详情页面 */
    private void openDetailWithImages(Context ctx, final int mediaType, final InfoNews NewsItem, final int position) {
        // The URL list is built off the UI thread and handed to doInUIThread, which opens the
        // image detail page at the tapped picture. Here position is that picture's index from the
        // face-click callback, not the adapter position.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<InfoNews, ArrayList<String>>(NewsItem) {
            @Override
            public ArrayList<String> doInThread(InfoNews infoNews){
                // When the item has detail pictures, every URL is taken in order; when it has
                // none, only mediaType 0 falls back to the cover URL. mediaType carries the
                // picture code from convert (0 one picture, 1 three pictures, 2 big picture), so a
                // three-picture item with no detail pictures yields an empty list.
                List<InfoNewsImags> picList = infoNews.getDetailPictureHds();
                ArrayList<String> imageUrl = new ArrayList<>();
                if (picList == null || picList.size() == 0) { //配图地址什么都没有
                    if (mediaType == 0) {
                        imageUrl.add(infoNews.getImgUrl());
                    }
                } else {
                    for (InfoNewsImags picItem : picList) {
                        imageUrl.add(picItem.getImgUrl());
                    }
                }
                return imageUrl;
            }
    
            @Override
            public void doInUIThread(ArrayList<String> imageUrl){
                final String title = NewsItem.getTitle();
                final String preview = NewsItem.getPreview();
                final String webShareUrl = NewsItem.getWebShareUrl();
                final String id = NewsItem.getId();
                NavigateToDetailUtil.openImageDetail(ctx, imageUrl, position, title, webShareUrl, preview, webShareUrl, id, "1");
            }
        });
    }

    /** * 绑定无配图的View - 无配图 */
    private void bindNoSpecialView(BaseViewHolder helper, final InfoNews item, final int position) {
        // Used for type 1 rows and for any unknown type; a tap on the face area is handled like a
        // comment tap.
        InfoNoSpecialView infoNoSpecialView = (InfoNoSpecialView) helper.getView(com.sollavex.jrkq.jrkq1.R.id.re8);
        infoNoSpecialView.setDetailData(item);
        infoNoSpecialView.setOnFaceClickListener(() -> openCommentsForNews(item, position));
    }

    /** * 配图布局（一图，三图，大图） - 不同的配图布局共用同一个信息View */
    private void bindInfoListItem(int imgType, BaseViewHolder helper, final InfoNews item, final int position) {
        //InfoListItemView热门资讯的View
        InfoListItemView infoListItemView = (InfoListItemView) helper.getView(com.sollavex.jrkq.jrkq1.R.id.re8);
        // Converted once per bind and captured by the user-click listener, so the author id comes
        // from the data that was bound to this row.
        InformationItemData infoNewsData = item.toInformationItemData();
        infoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.uy || id == R.id.uw) { //点击用户进入用户主页
                    NavigateToDetailUtil.openUserHome(mContext, infoNewsData.userInfoData.getId());
                }
            }
        });
        
        infoListItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                final int id = view.getId();
                // This is a separate if, not part of the chain below, so a w5 tap reaches the
                // fragment and then passes the remaining checks without a match.
                if (R.id.w5 == id) { //评论可点数量
                    openFragmentComments(mContext, item, position);
                }
                if (R.id.w4 == id) { //赞
                    // Without a logged-in user the tap opens the login route and returns, so the
                    // child listener is not called for that tap.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (getChildClickListener() != null) getChildClickListener().onChildClick(InfoNewsListAdapter.this, view, position);
                } else if (R.id.w0 == id) { //分享
                    // Sharing needs an Activity; from any other context, or none, the tap does
                    // nothing.
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        ShareSdkUtils.share((Activity) view.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
                    }
                }else if(R.id.wl == id){//详情分析
                    // Same fragment call as a comment tap, but wrapped so an exception thrown by
                    // the fragment is printed instead of leaving the click handler.
                    try {
                        final String informId = item.getId();
                        final int mediaType = item.getMediaType();
                        if(fragment!=null){
                            fragment.onNewsItemClick(informId, mediaType, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });
        
        //点击配图图片, 回调参数为被点击图片的下标
        infoListItemView.setOnFaceClickListener(index -> onFaceClickPictures(imgType, item, index));
        // Data is set only after every listener has been attached.
        infoListItemView.setData(infoNewsData);
    }

    /** * 视频item数据 - 视频item数据的处理 */
    private void bindVideoListItem(final int videoType, BaseViewHolder helper, final InfoNews item, final int position) {
        InfoVideoListItemView videoListItemView = (InfoVideoListItemView) helper.getView(com.sollavex.jrkq.jrkq1.R.id.ree);
        InformationItemData infoNewsData = item.toInformationItemData();
        // videoType 0 (item type 6) shows the author's avatar and name; any other value (item type
        // 5) hides them.
        if (videoType == 0) {
            infoNewsData.showUser = true;
        } else {
            infoNewsData.showUser = false;
        }
        videoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.uy || id == R.id.uw) { //点击用户进入用户主页
                    NavigateToDetailUtil.openUserHome(mContext, infoNewsData.userInfoData.getId());
                }
            }
        });
        videoListItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                final int id = view.getId();
                if (R.id.w5 == id) { //评论可点数量
                    openFragmentComments(mContext, item, position);
                }
                if (R.id.w4 == id) { //赞
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (getChildClickListener() != null) getChildClickListener().onChildClick(InfoNewsListAdapter.this, view, position);
                    
                } else if (R.id.w0 == id) { //分享
                    if (view.getContext() != null && view.getContext() instanceof Activity)
                        ShareSdkUtils.share((Activity) view.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
                    
                } 

            }
        });
        
        //点击播放时同步封面
        if (videoListItemView.getNewsPrepareView() != null) {
            // Tapping play passes the cover URL to the prepareView field when one is set, so that
            // view's thumbnail follows the video being played.
            videoListItemView.getNewsPrepareView().setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
                @Override
                public void onClickPlay(ImageView simpleDraweeView, String url){
                    if (prepareView != null) prepareView.setThumbURL(url);
                }
            });
            // In simple mode a tap on the prepare view goes to the fragment's handling, like a
            // comment tap.
            videoListItemView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    openFragmentComments(v.getContext(), item, position);
                }
            });
        }
        
        //点击播放区域通知外部播放
        if (videoListItemView.getPlayerContainer() != null) {
            videoListItemView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v){
                    // Only the adapter position is reported; starting playback is left to the play
                    // listener.
                    if (playItemClickListener != null) playItemClickListener.onItemPlay(position);
                }
            });
        }
        
        videoListItemView.setData(infoNewsData);
        // The holder is stored as the row's tag so code that has only the itemView can get back to
        // its views.
        helper.itemView.setTag(helper);
    }

    /** * 点击图片查看图片大图 */
    private void onFaceClickPictures(int imgLayout, InfoNews item, int position) {
        openDetailWithImages(mContext, imgLayout, item, position);
    }

    /** * 隐藏分割线 */
    private void hideDivider(BaseViewHolder viewHolder, InfoNews item, int position) {
        View itemView = viewHolder.itemView;
        // Runs for every row after binding; a layout without a divider view is left as it is.
        View dividerItem = viewHolder.getView(com.sollavex.jrkq.jrkq1.R.id.v);
        if (dividerItem!=null){//分割线
            dividerItem.setVisibility(View.GONE);
        }
    }

    /** * 把资讯点击交给所在的 fragment 处理 */
    private void openFragmentComments(Context context, InfoNews item, int position) {
        // The fragment receives only the id, media type and position; when setFragment has not
        // been called the tap is dropped.
        final String informId = item.getId(); //资讯id
        final int mediaType = item.getMediaType(); //媒体类型
        if (fragment != null) {
            fragment.onNewsItemClick(informId, mediaType, position);
        }
    }
    
    private void openCommentsForNews(InfoNews item, int position) {
        openFragmentComments(mContext, item, position);
    }
    
    /** * 点赞相关的View, 更改点赞图标和数量 */
    public void updateLikeState(View convertView, InfoNews infoNews) {
        // Looks up the like icon and count inside the given row view, so a like result can be
        // shown without rebinding. Either view is skipped if it is absent, and both take their
        // selected state from isLike.
        ImageView praiseIcon = convertView.findViewById(R.id.w6);
        TextView praiseCount = convertView.findViewById(R.id.w8);
        if (praiseIcon != null) praiseIcon.setSelected(infoNews.isLike());
        if (praiseCount != null) {
            praiseCount.setText(String.valueOf(infoNews.getLikeCount()));
            praiseCount.setSelected(infoNews.isLike());
        }
    }

    public void setOnInfoNewsListItemChildClickListener(OnInfoNewsListChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playItemClickListener) {
        this.playItemClickListener = playItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        // Placeholder rows of MyTempView are left unbound.
        if (helper.itemView instanceof MyTempView) return;
        int itemImgType = item.getItemType();
        Logan.log("===z", "热门列表中的itemType = " + itemImgType);
        // Item type picks the binder and the code: 2, 3 and 4 become picture codes 0, 1 and 2,
        // while 6 becomes video code 0 (author shown) and 5 becomes 1 (author hidden). For
        // example, an item of type 3 binds the shared picture layout with code 1, which later
        // decides the fallback in openDetailWithImages.
        switch (itemImgType) {
            case 1: //无配图
                bindNoSpecialView(helper, item, position);
                break;
            case 2: //一张配图
                bindInfoListItem(0, helper, item, position);
                break;
            case 3: //三张配图
                bindInfoListItem(1, helper, item, position);
                break;
            case 4: //一图大
                bindInfoListItem(2, helper, item, position);
                break;
            case 5: //视频列表不带上用户头像和昵称
                bindVideoListItem(1, helper, item, position);
                break;
            case 6: //视频列表带上用户头像和昵称
                bindVideoListItem(0, helper, item, position);
                break;
            default: //没有
                bindNoSpecialView(helper, item, position);
                break;
        }
        hideDivider(helper, item, position);
    }

    /**
     * Receives like taps from picture and video rows, and only after the login check has passed.
     */
    public static interface OnInfoNewsListChildClickListener {
        void onChildClick(BaseQuickAdapter adapter, View childView, int position);
    }

    public static interface OnPlayItemChildClickListener {
        void onItemPlay(int position);//播放item
    }

    public OnInfoNewsListChildClickListener getChildClickListener() {
        return childClickListener;
    }

    /**
     * Target for comment, detail and face taps; until it is set, those taps are ignored.
     */
    public void setFragment(BaseInfoListFragment fragment) {
        this.fragment = fragment;
    }
}
