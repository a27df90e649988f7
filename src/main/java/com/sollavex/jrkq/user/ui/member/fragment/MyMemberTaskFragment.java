/*
 * Shows the member's open tasks in one list that switches between two tabs. initView reads which
 * tab to open from the arguments, builds the list and sends tab and history clicks to
 * processClick. initData asks the activity-scoped MemberVM for the tasks, and the observer stores
 * the answer in tasks. showTasks is the one place that marks the selected tab and fills the list.
 * A tab click and a new answer both go through it, so the highlighted tab and the rows shown
 * always match.
 */
package com.sollavex.jrkq.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.manager.RouteManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.bean.MemberUnDoneTaskBean;
import com.sollavex.jrkq.user.ui.member.vm.MemberVM;

/**
 * The member's open tasks on two tabs, growth tasks and daily tasks ({@code changeDailyTask}
 * opens on the daily ones); the history link opens the finished tasks.
 */
public class MyMemberTaskFragment extends BaseFragment {
    private MemberVM viewModel;
    /**
     * Reuses the done-task row layout: the time field holds finished/total and the value field the
     * points with a plus sign. A task 3 of 5 done and worth 10 reads "3/5" and "+10".
     */
    private BaseQuickAdapter<MemberUnDoneTaskBean.TaskBean, BaseViewHolder> adapter;
    /**
     * Last answer from the view model, or null after a failure. Kept so that switching tabs
     * redraws from it without a new request.
     */
    private MemberUnDoneTaskBean tasks;
    /**
     * True while the daily tab is selected; false by default, so growth tasks show unless the
     * argument asks for daily ones.
     */
    private boolean daily;
    private TextView growthTab;
    private TextView dailyTab;

    public static Fragment newInstance(boolean changeDailyTask) {
        MyMemberTaskFragment fragment = new MyMemberTaskFragment();
        Bundle args = new Bundle();
        args.putBoolean("changeDailyTask", changeDailyTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_task_fragment;
    }

    @Override
    protected void initVM() {
        // Takes the view model from the activity, so the instance and its undoneTask data follow
        // the activity rather than this fragment.
        viewModel = getViewModelWithActivity(MemberVM.class, requireActivity());
    }

    @Override
    protected void initView() {
        // Missing arguments mean the growth tab, the same as passing false to newInstance.
        daily = getArguments() != null && getArguments().getBoolean("changeDailyTask");
        growthTab = findView(R.id.member_task_growth);
        dailyTab = findView(R.id.member_task_daily);
        RecyclerView list = findView(R.id.member_task_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<MemberUnDoneTaskBean.TaskBean, BaseViewHolder>(R.layout.member_done_task_item) {
            @Override
            protected void convert(BaseViewHolder helper, MemberUnDoneTaskBean.TaskBean item, int position) {
                helper.setText(R.id.member_task_name, item.getTaskName())
                        .setText(R.id.member_task_time, item.getFinishedCount() + "/" + item.getTotalCount())
                        .setText(R.id.member_task_value, "+" + item.getExperience());
            }
        };
        list.setAdapter(adapter);
        growthTab.setOnClickListener(this);
        dailyTab.setOnClickListener(this);
        findView(R.id.member_task_history).setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.member_task_history) {
            RouteManager.navigate(requireActivity(), "/USER/DevOptionActivity");
        } else {
            // Any click other than the history link comes from one of the two tabs, so the flag is
            // true only for the daily tab.
            daily = id == R.id.member_task_daily;
            showTasks();
        }
    }

    @Override
    protected void bindEvent() {
        viewModel.undoneTask.observe(getViewLifecycleOwner(), result -> {
            // A failure clears the stored tasks, so both tabs show nothing rather than stale rows.
            tasks = result.isSuccess() ? result.getData() : null;
            showTasks();
        });
    }

    private void showTasks() {
        growthTab.setSelected(!daily);
        dailyTab.setSelected(daily);
        adapter.setNewData(tasks == null ? null : daily ? tasks.getDailyTasks() : tasks.getGrowthTasks());
    }

    @Override
    protected void initData() {
        viewModel.loadUndoneTasks();
    }
}
