package com.sollavex.jrkq.baselib.api.data;

/** A group of a season stage (e.g. "A组"). */
public class SeasonStageGroup {
    private String groupName;

    public String getGroupName() {
        return groupName;
    }
}
