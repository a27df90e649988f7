package com.sollavex.jrkq.jrkq1.widget;

import com.sollavex.jrkq.common.data.bean.VoteItem;

/** A tap on an option of a post's vote. */
public interface OnVoteItemClickListener<T> {
    void onVoteClick(VoteLayout voteLayout, T post, VoteItem item);
}
