/*
 * Binds a mixed list for a topic page: the topic post, a CommentRootBean head row and comment
 * posts, each chosen by item type for its layout and by convert for how it is filled. Adapter
 * state shared across binds is the sort flag shown in the head row, the video view of the last
 * bound topic and the two click listeners. The host calls pause, resume and release with its own
 * lifecycle so the topic video follows it; setDescOrder, setCollected and item edits only change
 * data, and rows show them after a redraw.
 */
package com.sollavex.jrkq.jrkq1.ui.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.sollavex.jrkq.common.utils.CommondUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.webview.HtmlParseData;
import com.sollavex.jrkq.common.widget.FollowLayout1;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.CommentRootBean;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.widget.OnVoteItemClickListener;
import com.sollavex.jrkq.jrkq1.widget.VoteLayout;
import com.sollavex.jrkq.jrkq1.widget.listener.OnElementClickListener2;

import java.util.List;

/**
 * A topic page: row 0 the topic (author, follow, text, pictures, video, vote, circle), then the
 * comments' head row (count, order) and the comments (author, text, praise, replies).
 */
public class TopicDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TOPIC = 0;
    public static final int TYPE_COMMENT = 1;
    /**
     * A CommentRootBean must carry this item type to get the head layout, though convert
     * recognizes it by class.
     */
    public static final int TYPE_COMMENT_ROOT = 4;
    private final boolean isAnchor;
    private boolean descOrder;
    /**
     * Null until a topic with a video is bound; each such bind replaces it.
     */
    private DKVideoView player;
    private boolean playerWasPlaying;
    private OnElementClickListener2<CommunityPost> elementClickListener;
    private OnVoteItemClickListener<CommunityPost> voteItemClickListener;

    public TopicDetailAdapter(List<MultiItemEntity> data, boolean isAnchor) {
        super(data);
        this.isAnchor = isAnchor;
        addItemType(TYPE_TOPIC, R.layout.topic_detail_head);
        addItemType(TYPE_COMMENT, R.layout.topic_comment_item);
        addItemType(TYPE_COMMENT_ROOT, R.layout.topic_comment_root);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (item instanceof CommentRootBean) {
            bindRoot(helper, (CommentRootBean) item);
        } else if (item.getItemType() == TYPE_TOPIC) {
            bindTopic(helper, (CommunityPost) item);
        } else {
            // Any other item, type 1 or not, is cast to CommunityPost and bound as a comment.
            bindComment(helper, (CommunityPost) item);
        }
    }

    private void bindTopic(BaseViewHolder helper, CommunityPost post) {
        ImgLoadUtil.loadAvatar(mContext, post.getHeadImgUrl(), helper.getView(R.id.ngf));
        helper.setText(R.id.r4c, post.getNickname());
        helper.setText(R.id.topic_time, TimeUtil.formatPostTime(post.getCreateTime()));
        helper.setText(R.id.topic_content, post.getContent());
        FollowLayout1 follow = helper.getView(R.id.c0);
        follow.setSelected(post.isAttention());
        boolean showCircle = !isAnchor && !TextUtils.isEmpty(post.getCircleName());
        helper.setGone(R.id.cp, showCircle);
        helper.setText(R.id.cp, post.getCircleName());
        LinearLayout images = helper.getView(R.id.topic_images);
        // Rows are reused, so pictures from the previous bind are removed before adding; without
        // this they would pile up.
        images.removeAllViews();
        List<String> urls = post.getPostImgLists();
        for (int i = 0; urls != null && i < urls.size(); i++) {
            ImageView image = new ImageView(mContext);
            image.setBackgroundColor(0xFF90CAF9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A per-picture copy of the index for the lambda; the listener field is read at tap
            // time, so setting it after binding still works.
            int index = i;
            image.setOnClickListener(v -> {
                if (elementClickListener != null) {
                    elementClickListener.onElementClick(post, urls.get(index), HtmlParseData.TYPE_IMAGE, index, urls);
                }
            });
            // 96 dp in pixels: at density 3 this gives 288 px squares with a 24 px right margin.
            int size = (int) (96 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 12;
            images.addView(image, params);
            ImgLoadUtil.loadImage(mContext, urls.get(i), image);
        }
        boolean video = !TextUtils.isEmpty(post.getVideoUrl());
        helper.setGone(R.id.nb0, video);
        if (video) {
            player = helper.getView(R.id.r7t);
            // Only sets the url; nothing here starts playback.
            player.setUrl(post.getVideoUrl());
        }
        VoteLayout voteLayout = helper.getView(R.id.topic_vote);
        // The vote listener is passed at bind time, so one set later reaches this row only after
        // it is bound again.
        voteLayout.bind(post, post.getVoteList(), voteItemClickListener);
        helper.addOnClickListener(R.id.ngf, R.id.r4c, R.id.c0, R.id.cp, R.id.nb0);
    }

    private void bindRoot(BaseViewHolder helper, CommentRootBean root) {
        String title = mContext.getString(root.getLevel() == 0 ? R.string.topic_comments_all : R.string.topic_replies_all);
        helper.setText(R.id.topic_comment_count, title + " " + CommondUtil.formatReplyCount(root.getCommentCount(), mContext));
        // The order label reflects descOrder as of this bind.
        helper.setText(R.id.nn6, mContext.getString(descOrder ? R.string.topic_order_desc : R.string.topic_order_asc));
        helper.addOnClickListener(R.id.nn6);
    }

    private void bindComment(BaseViewHolder helper, CommunityPost comment) {
        ImgLoadUtil.loadAvatar(mContext, comment.getHeadImgUrl(), helper.getView(R.id.nbe));
        helper.setText(R.id.comment_nickname, comment.getNickname());
        helper.setText(R.id.comment_time, TimeUtil.formatPostTime(comment.getCreateTime()));
        helper.setText(R.id.comment_content, comment.getContent());
        View like = helper.getView(R.id.nbp);
        TextView likeCount = helper.getView(R.id.comment_like_count);
        // The count view rides on the praise view's tag, so a handler given only the tapped view
        // can update the count too.
        like.setTag(likeCount);
        like.setSelected(comment.isLike());
        likeCount.setSelected(comment.isLike());
        likeCount.setText(comment.getLikeCount() > 0 ? CommondUtil.formatCount(comment.getLikeCount(), mContext) : "");
        TextView replies = helper.getView(R.id.nba);
        // Above zero replies the text is lu, the count, then ls; otherwise ls alone.
        replies.setText(comment.getSonNum() > 0
                ? mContext.getString(R.string.lu) + CommondUtil.formatReplyCount(comment.getSonNum(), mContext) + mContext.getString(R.string.ls)
                : mContext.getString(R.string.ls));
        helper.addOnClickListener(R.id.nbe, R.id.nbp, R.id.nbg, R.id.nbj);
    }

    public boolean isDescOrder() {
        return descOrder;
    }

    public void setDescOrder(boolean descOrder) {
        this.descOrder = descOrder;
    }

    /** Redraws the praise of every row after a praise elsewhere. */
    public void refreshLikeState() {
        // Rebinds every row from its item, so the items' like fields must be updated first.
        notifyDataSetChanged();
    }

    /** Keeps the topic's collected state in step with the bottom bar. */
    public void setCollected(boolean collected) {
        // Changes only the topic model, when row 0 is a CommunityPost; nothing is redrawn.
        if (!getData().isEmpty() && getData().get(0) instanceof CommunityPost) {
            ((CommunityPost) getData().get(0)).setFavorites(collected);
        }
    }

    public void setOnElementClickListener(OnElementClickListener2<CommunityPost> listener) {
        elementClickListener = listener;
    }

    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> listener) {
        voteItemClickListener = listener;
    }

    public void pause() {
        if (player != null) {
            // Whether it was playing is read before pausing, since afterwards it would report
            // false.
            playerWasPlaying = player.isPlaying();
            player.pause();
        }
    }

    public void resume() {
        // Restarts only if it was playing at the last pause, so a video the user had stopped stays
        // stopped.
        if (player != null && playerWasPlaying) {
            player.start();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }
}
