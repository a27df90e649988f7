/*
 * Shows one comment passed in the intent as a serialized CommunityPost under the key "TOPIC". The
 * avatar, nick name, post time, text and reply count are filled in once in initView. No request is
 * made, so initData is empty. The title bar's button closes the page.
 */
package com.sollavex.jrkq.jrkq1.ui.detail;

import android.widget.TextView;

import com.sollavex.jrkq.common.base.BaseActivity;
import com.sollavex.jrkq.common.utils.CommondUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;

/** 评论详情: the comment handed over as TOPIC, with its author, time and reply count. */
public class SplashDynamicActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.comment_detail;
    }

    @Override
    protected void initView() {
        CommunityPost comment = (CommunityPost) getIntent().getSerializableExtra("TOPIC");
        // Without the extra, the layout keeps its default content and nothing is loaded.
        if (comment == null) {
            return;
        }
        ImgLoadUtil.loadAvatar(this, comment.getHeadImgUrl(), findView(R.id.comment_detail_avatar));
        ((TextView) findView(R.id.comment_detail_name)).setText(comment.getNickname());
        ((TextView) findView(R.id.comment_detail_time)).setText(TimeUtil.formatPostTime(comment.getCreateTime()));
        ((TextView) findView(R.id.comment_detail_content)).setText(comment.getContent());
        ((TextView) findView(R.id.comment_detail_replies)).setText(getString(R.string.comment_detail_replies, CommondUtil.formatReplyCount(comment.getSonNum(), this)));
    }

    @Override
    protected void bindEvent() {
        ((CommonTitleBar) findView(R.id.ns)).setListener((v, action, extra) -> finish());
    }

    @Override
    protected void initData() {
    }
}
