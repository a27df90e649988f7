/*
 * Binds each finished task to a member_done_task_item row, showing its name, its finish time and
 * its experience with a leading plus sign.
 */
package com.sollavex.jrkq.user.ui.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.activity.DevOptionActivity;
import com.sollavex.jrkq.user.ui.member.bean.MemberDoneTaskBean;

import java.util.List;

/** Rows of the finished growth tasks: name, time and the points gained. */
public class DoneTaskHistoryAdapter extends BaseQuickAdapter<MemberDoneTaskBean, BaseViewHolder> {

    public DoneTaskHistoryAdapter(List<MemberDoneTaskBean> data, DevOptionActivity activity) {
        // The list given here becomes the adapter's data, so later changes to it must be followed
        // by a notify on this adapter.
        super(R.layout.member_done_task_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDoneTaskBean item, int position) {
        // The plus sign is prepended to the experience value, so 20 shows as +20.
        helper.setText(R.id.member_task_name, item.getTaskName())
                .setText(R.id.member_task_time, item.getFinishTime())
                .setText(R.id.member_task_value, "+" + item.getExperience());
    }
}
