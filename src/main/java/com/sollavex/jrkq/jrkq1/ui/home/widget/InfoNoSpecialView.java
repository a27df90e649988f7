/*
 * A vertical news row without pictures, inflated into itself, that fills its text views from an
 * InfoNews. The comment count and its hot state come from CommentHotUtil. A tap anywhere on the
 * row runs the Runnable that was set.
 */
package com.sollavex.jrkq.jrkq1.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.ui.home.utils.CommentHotUtil;

/** A news row without pictures: title, preview, date and comment count; a tap goes to the listener. */
public class InfoNoSpecialView extends LinearLayout {

    public InfoNoSpecialView(Context context) {
        this(context, null);
    }

    public InfoNoSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates the layout as a child of this view (attach set to true).
        LayoutInflater.from(context).inflate(R.layout.info_no_special_view, this, true);
    }

    public void setDetailData(InfoNews news) {
        ((TextView) findViewById(R.id.info_item_title)).setText(news.getTitle());
        ((TextView) findViewById(R.id.info_item_preview)).setText(news.getPreview());
        ((TextView) findViewById(R.id.info_item_date)).setText(TimeUtil.formatPostTime(news.getCreatedDate()));
        // A count of 0 shows the word for comment instead of a number; counts of 100 or more mark
        // the icon and the count as selected (hot).
        CommentHotUtil.showCommentCount(getContext(), findViewById(R.id.ret), findViewById(R.id.info_item_comment), news.getCommentCount());
    }

    public void setOnFaceClickListener(Runnable listener) {
        // Sets the click on the whole row, replacing any earlier click listener.
        setOnClickListener(v -> listener.run());
    }
}
