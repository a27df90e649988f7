package com.sollavex.jrkq.jrkq1.ui.home.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.jrkq.common.utils.CommondUtil;
import com.sollavex.jrkq.jrkq1.R;

/** A row's comment count; from {@link #HOT_COUNT} comments on, the icon and count show as hot. */
public class CommentHotUtil {
    public static final int HOT_COUNT = 100;

    /** Marks icon and count hot or not; the count's text is left as it is. */
    public static void setCommentHot(Context context, ImageView icon, TextView count, int commentCount) {
        boolean hot = commentCount >= HOT_COUNT;
        if (icon != null) {
            icon.setSelected(hot);
        }
        if (count != null) {
            count.setSelected(hot);
        }
    }

    /** The count (formatted) and its hot state. */
    public static void showCommentHot(Context context, ImageView icon, TextView count, int commentCount) {
        if (count != null) {
            count.setText(CommondUtil.formatCount(commentCount, context));
        }
        setCommentHot(context, icon, count, commentCount);
    }

    /** The count, or the word 评论 while there is none. */
    public static void showCommentCount(Context context, ImageView icon, TextView count, int commentCount) {
        if (count != null) {
            count.setText(commentCount > 0 ? CommondUtil.formatCount(commentCount, context) : context.getString(R.string.community_comment));
        }
        setCommentHot(context, icon, count, commentCount);
    }
}
