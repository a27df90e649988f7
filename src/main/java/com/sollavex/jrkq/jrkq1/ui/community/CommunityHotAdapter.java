/*
 * Binds community posts to one shared row layout for item types 0 and 2, filling each row in
 * convert from the post's current fields. Taps on the avatar, praise and circle tag go to the
 * adapter's child click listener with the row position, so praise changes are drawn only when the
 * caller updates the post and redraws.
 */
package com.sollavex.jrkq.jrkq1.ui.community;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.utils.CommondUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;

import java.util.List;

/**
 * Community posts: author, time, text, first picture, circle tag, praise and comment counts.
 * Type 0 are the first page's posts, type 2 the later ones (same row).
 */
public class CommunityHotAdapter extends BaseMultiItemQuickAdapter<CommunityPost, BaseViewHolder> {

    public CommunityHotAdapter(List<CommunityPost> data) {
        super(data);
        addItemType(0, R.layout.community_post_item);
        addItemType(2, R.layout.community_post_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        ImgLoadUtil.loadAvatar(mContext, item.getHeadImgUrl(), helper.getView(R.id.nbe));
        helper.setText(R.id.community_nickname, item.getNickname());
        helper.setText(R.id.community_time, TimeUtil.formatPostTime(item.getCreateTime()));
        helper.setText(R.id.community_content, item.getContent());
        List<String> images = item.getPostImgLists();
        // The first of postImgLists wins, then imgUrl: ["a","b"] gives "a", a null or empty list
        // with imgUrl "c" gives "c", and nothing at all hides the picture.
        String image = images != null && !images.isEmpty() ? images.get(0) : item.getImgUrl();
        // setGone's flag means shown, so the view is visible exactly when a url was found.
        helper.setGone(R.id.community_image, !TextUtils.isEmpty(image));
        if (!TextUtils.isEmpty(image)) {
            ImgLoadUtil.loadImage(mContext, image, helper.getView(R.id.community_image));
        }
        boolean showCircle = item.isShowCircle() && !TextUtils.isEmpty(item.getCircleName());
        helper.setGone(R.id.cp, showCircle);
        helper.setText(R.id.cp, item.getCircleName());
        ImageView likeIcon = helper.getView(R.id.community_like_icon);
        likeIcon.setSelected(item.isLike());
        helper.getView(R.id.community_like_count).setSelected(item.isLike());
        // A zero count shows the action's label instead of 0; the comment count below does the
        // same.
        helper.setText(R.id.community_like_count, item.getLikeCount() > 0 ? CommondUtil.formatCount(item.getLikeCount(), mContext) : mContext.getString(R.string.community_praise));
        helper.setText(R.id.community_comment_count, item.getCommentCount() > 0 ? CommondUtil.formatCount(item.getCommentCount(), mContext) : mContext.getString(R.string.community_comment));
        helper.addOnClickListener(R.id.nbe, R.id.nbp, R.id.cp);
    }
}
