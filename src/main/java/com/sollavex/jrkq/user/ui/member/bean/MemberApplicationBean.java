package com.sollavex.jrkq.user.ui.member.bean;

/** One entry of the member centre's grid: its fixed id, icon and title. */
public class MemberApplicationBean {
    private final int id;
    private final int icon;
    private final String name;

    public MemberApplicationBean(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
