package com.sollavex.jrkq.common.data.bean;

/**
 * One row of a match data tab: the host side's value, the row's name and the guest side's value
 * (or a list entry's three columns). {@code id} and {@code type} name what a tap on the row opens.
 */
public class MatchRow {
    private String left;
    private String title;
    private String right;
    private String id;
    private int type;

    public MatchRow(String left, String title, String right) {
        this.left = left;
        this.title = title;
        this.right = right;
    }

    public String getLeft() {
        return left;
    }

    public String getTitle() {
        return title;
    }

    public String getRight() {
        return right;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
