/*
 * Holds the open tasks parsed from a response as two lists of the same row type, which
 * MyMemberTaskFragment shows one at a time by tab.
 */
package com.sollavex.jrkq.user.ui.member.bean;

import java.util.List;

/** The tasks still open: the daily ones and the one-off growth ones. */
public class MemberUnDoneTaskBean {
    private List<TaskBean> dailyTasks;
    private List<TaskBean> growthTasks;

    public List<TaskBean> getDailyTasks() {
        return dailyTasks;
    }

    public List<TaskBean> getGrowthTasks() {
        return growthTasks;
    }

    public static class TaskBean {
        private String taskName;
        private int experience;
        /**
         * Shown with totalCount as finished/total, so 2 done of 5 reads "2/5".
         */
        private int finishedCount;
        private int totalCount;

        public String getTaskName() {
            return taskName;
        }

        public int getExperience() {
            return experience;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
