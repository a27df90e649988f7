package com.sollavex.jrkq.baselib.entity;

import java.util.List;

/**
 * A group of the match library's browse list: a region's leagues ({@link #getList}), or for
 * esports one game, followed as a whole ({@link #getIsFollow}: 1 followed).
 */
public class MatchLibGroup {
    private long id;
    private String name;
    private boolean eSport;
    private int isFollow;
    private List<MatchLib> list;

    public MatchLibGroup(String name, List<MatchLib> list) {
        this.name = name;
        this.list = list;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isESport() {
        return eSport;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<MatchLib> getList() {
        return list;
    }
}
