package com.sollavex.jrkq.user.ui.member.bean;

/** A growth task the user has finished, the points it gave and when. */
public class MemberDoneTaskBean {
    private String taskName;
    private int experience;
    private String finishTime;

    public String getTaskName() {
        return taskName;
    }

    public int getExperience() {
        return experience;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
