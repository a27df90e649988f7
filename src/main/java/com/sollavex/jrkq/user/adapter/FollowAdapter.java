/*
 * Binds follow-list rows from Follow items: avatar, anchor and author badges, nickname, fans and
 * post counts, a three-state follow button and a bottom divider. The layout id comes from the
 * constructor, so that layout must contain every view id looked up in convert. isCurrentUser hides
 * the follow button on the logged-in user's own row.
 */
package com.sollavex.jrkq.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.FollowLayout;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.Follow;

public class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {
    public FollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns true only when userId is non-empty, LoginManager reports a nonzero id, and that id's
     * decimal text equals userId. For example, logged-in id 42 with "42" gives true, and an id of
     * 0 always gives false.
     */
    private boolean isCurrentUser(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            long currentUserId = LoginManager.getUserId();
            if (currentUserId != 0) {
                return String.valueOf(currentUserId).equals(userId);
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, Follow item, int position) {
        ImageView ivAvatar = helper.itemView.findViewById(R.id.ngf);
        ImageView ivAnchor = helper.itemView.findViewById(R.id.bu);
        ImageView ivAuthor = helper.itemView.findViewById(R.id.nwe);
        TextView tvNickName = helper.itemView.findViewById(R.id.r4c);
        TextView tvFans = helper.itemView.findViewById(R.id.g1x);
        FollowLayout followLayout = helper.itemView.findViewById(R.id.c0);
        followLayout.setTextTheme(1);
        View line = helper.itemView.findViewById(R.id.v);

        ImgLoadUtil.loadCircleImage(mContext, item.getHeadImgUrl(), ivAvatar, (int) AppUtils.getDimension(R.dimen.dp_50), (int) AppUtils.getDimension(R.dimen.dp_50));
        if (item.getIsAnchor()) {
            ivAnchor.setVisibility(View.VISIBLE);
        } else {
            ivAnchor.setVisibility(View.GONE);
        }

        if (item.getIsAuthor()) {
            ivAuthor.setVisibility(View.VISIBLE);
        } else {
            ivAuthor.setVisibility(View.GONE);
        }
        tvNickName.setText(item.getNickname());

        // Follow state is 3 when followed and mutual, 2 when followed only, and 1 when not
        // followed. A mutual flag without following falls to 1.
        if (item.isMutualConcern() && item.getIsAttention()) {
            followLayout.setFollowState(3);
        } else {
            followLayout.setFollowState(item.getIsAttention() ? 2 : 1);
        }

        tvFans.setText(AppUtils.getString(R.string.wx) + item.getFansCount() + AppUtils.getString(R.string.wr) + item.getPostCount());

        helper.addOnClickListener(R.id.c0);
        followLayout.setVisibility(isCurrentUser(item.getUserId() + "") ? View.GONE : View.VISIBLE);
        // 最后一项不显示分割线
        line.setVisibility(getData().size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
    }
}
