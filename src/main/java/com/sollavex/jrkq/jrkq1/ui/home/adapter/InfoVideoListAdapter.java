/*
 * Binds rows of a single-layout video list. Each bind fills in the comment count, share action,
 * title, like count and cover, then attaches click handlers. Taps on the news icon go to the base
 * item-click listener, simple-mode taps on the prepare view perform a click on the whole row, and
 * taps on the play area report the position to an optional play listener. The holder is also
 * stored as the row's tag, and row margins depend on position.
 */
package com.sollavex.jrkq.jrkq1.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.utils.DisplayUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.ui.home.listener.OnMultiClickListener;
import com.sollavex.jrkq.jrkq1.ui.home.utils.CommentHotUtil;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;

import java.util.List;

/**
 * 视频列表
 */
public class InfoVideoListAdapter extends BaseQuickAdapter2<InfoNews, BaseViewHolder> {
    private OnPlayItemChildClickListener playItemClickListener;
    /** * 点击播放时同步封面地址 */
    private NewsPrepareView prepareView = null;

    public InfoVideoListAdapter(List<InfoNews> data) {
        super(com.sollavex.jrkq.jrkq1.R.layout.wh, data);
    }

    /** * 点赞相关的View, 更改点赞图标和数量 */
    public void bindLikeState(BaseViewHolder convertView, InfoNews infoNews) {
        // Reads the like icon and count from the holder and refreshes them from isIsLike and
        // getLikeCount, skipping either view if it is absent. Unlike convert, a zero count is
        // shown here as 0.
        ImageView praiseIcon = convertView.getView(R.id.n40);
        TextView praiseCount = convertView.getView(R.id.npt);
        if (praiseIcon != null) praiseIcon.setSelected(infoNews.isIsLike());
        if (praiseCount != null) {
            praiseCount.setText(String.valueOf(infoNews.getLikeCount()));
            praiseCount.setSelected(infoNews.isIsLike());
        }
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playItemClickListener) {
        this.playItemClickListener = playItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoNews item, final int position) {
        if (helper.itemView instanceof MyTempView) return;
        //此Item无数据就跳过
        final String id = item.getId();
        // An item without an id is skipped, so the recycled row keeps its earlier content and
        // listeners.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        
        //显示评论数量
        ImageView commentIcon = helper.getView(R.id.ret); //评论图标
        TextView commentCountText = helper.getView(R.id.npw); //评论数量
        CommentHotUtil.showCommentCount(mContext, commentIcon, commentCountText, item.getCommentCount());

        //分享按钮
        View shareLayout = helper.getView(R.id.ntm);
        final String title = item.getTitle();
        final String webShareUrl = item.getWebShareUrl();
        final String preview = item.getPreview();
        final String imgUrl = item.getImgUrl();
        // Share parameters are captured on each bind, so a recycled row shares the item it was
        // bound to last.
        NavigateToDetailUtil.bindShareClick(shareLayout, mContext, new ShareSdkParamBean(title, webShareUrl, preview, imgUrl, webShareUrl, id, "1"));

        //点击后回调 item 点击
        View newsIcon = helper.getView(R.id.nlp);
        newsIcon.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v){
                if (getOnItemClickListener() != null) getOnItemClickListener().onItemClick(InfoVideoListAdapter.this, newsIcon, position);
            }
        });

        //视频标题
        TextView videoTitle = helper.getView(R.id.i);
        String videoTit = item.getTitle();
        // An empty title shows the literal text "title".
        videoTitle.setText(TextUtils.isEmpty(videoTit) ? "title" : videoTit);
        boolean isGray = item.isGray();
        //设置字体颜色
        if (isGray) {
            SkinCompatResources.v(videoTitle, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.v(videoTitle, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
        }
        //封面图片
        String picture = item.getImgUrl();

        //点赞数量
        TextView praiseCount = helper.getView(R.id.npt);
        final int alreadLikeCount = item.getLikeCount();
        // A positive count is shown as a number; zero or less shows a fixed string instead. For
        // example, 5 shows "5" and 0 shows the h2 string.
        String likeCountText = alreadLikeCount > 0 ? "" + alreadLikeCount : AppUtils.getString(R.string.h2);
        praiseCount.setText(likeCountText);
        praiseCount.setSelected(item.isIsLike());

        NewsPrepareView newsPrepareView = helper.getView(R.id.cl);
        ImageView simpleIcon = newsPrepareView.findViewById(R.id.sq);
        // The load callback lets the prepare view request a thumbnail, which ImgLoadUtil loads
        // into the image view it passes in.
        newsPrepareView.setThumbURL(picture);
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView simpleDraweeView, String s){
                ImgLoadUtil.loadImage(mContext, s, simpleDraweeView);
            }
        });
        newsPrepareView.setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
            @Override
            public void onClickPlay(ImageView simpleDraweeView, String url){
                if (prepareView != null) prepareView.setThumbURL(url);
            }
        });
        newsPrepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Simple-mode taps count as a tap on the whole row, so any click handling on the
                // row also runs for them.
                helper.itemView.performClick();
            }
        });
        
        //封面图片
        ImgLoadUtil.loadImage(mContext, picture, simpleIcon);

        //子 view 点击交给 item 子点击回调
        helper.addOnClickListener(R.id.n4f);

        View playLayout = helper.getView(R.id.c9);
        // The play listener is optional and gets only the position.
        playLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v){
                if (playItemClickListener != null) playItemClickListener.onItemPlay(position);
            }
        });
        boolean likeState = item.isIsLike();
        ImageView likeImage = helper.getView(R.id.n40);
        likeImage.setSelected(likeState); //点赞状态
        
        helper.itemView.setTag(helper);  //保存 holder, 供播放时从 itemView 取回

        View itemView = helper.itemView;
        // Margins are set on every bind because rows are recycled. All rows get 7dp left and right
        // margins and a bottom margin of 2 raw pixels, and only position 0 adds a 6dp top margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(6), DisplayUtil.dp2px(7), 2);
        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), 2);
        } else {
            layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), 2);
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Receives the position of a row whose play area was tapped.
     */
    public static interface OnPlayItemChildClickListener {
        void onItemPlay(int position);
    }
}
