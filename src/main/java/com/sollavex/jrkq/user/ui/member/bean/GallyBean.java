/*
 * Stores one level card as plain mutable fields. Each field has a setter and a getter that store
 * and return the value unchanged. Nothing here validates or derives a value, so the code that
 * fills the card decides what each field holds and how the numbers relate to each other.
 */
package com.sollavex.jrkq.user.ui.member.bean;

/** One level card of the member gallery: its name, the points it needs and the user's progress. */
public class GallyBean {
    private String level;
    private int currentProgress;
    /** 0 the current level, 1 not reached, 2 passed. */
    private int getThisLevel;
    private String dwonString;
    /**
     * Kept as an int while the text fields beside it are strings, so any formatting for display
     * happens in the code that reads the card.
     */
    private int needValue;
    private String toNextVlue;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getGetThisLevel() {
        return getThisLevel;
    }

    public void setGetThisLevel(int getThisLevel) {
        this.getThisLevel = getThisLevel;
    }

    public String getDwonString() {
        return dwonString;
    }

    public void setDwonString(String dwonString) {
        this.dwonString = dwonString;
    }

    public int getNeedValue() {
        return needValue;
    }

    public void setNeedValue(int needValue) {
        this.needValue = needValue;
    }

    public String getToNextVlue() {
        return toNextVlue;
    }

    public void setToNextVlue(String toNextVlue) {
        this.toNextVlue = toNextVlue;
    }
}
