package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;

import com.sollavex.jrkq.jrkq1.ui.personal.bean.community.ReportAuthorReason;

import java.util.List;

/** The long-press menu of a comment: its entries carry the comment as their topic. */
public class TopicCommentDialog extends TipOffDialog {

    public TopicCommentDialog(Context context) {
        super(context);
    }

    public void setItems(List<ReportAuthorReason> items) {
        setReasons(items);
    }
}
