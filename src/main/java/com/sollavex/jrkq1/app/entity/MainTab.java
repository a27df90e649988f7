package com.sollavex.jrkq1.app.entity;

/** One tab of the main screen's bottom bar. */
public class MainTab {
    private final String name;
    private final int normalImageRes;
    private final int selectImageRes;
    private final int selectGifRes;

    /** {@code selectGifRes} is -1 for a tab without a selection GIF. */
    public MainTab(String name, int normalImageRes, int selectImageRes, int selectGifRes) {
        this.name = name;
        this.normalImageRes = normalImageRes;
        this.selectImageRes = selectImageRes;
        this.selectGifRes = selectGifRes;
    }

    public String getName() {
        return name;
    }

    public int getNormalImageRes() {
        return normalImageRes;
    }

    public int getSelectImageRes() {
        return selectImageRes;
    }

    public int getSelectGifRes() {
        return selectGifRes;
    }
}
