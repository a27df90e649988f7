/*
 * A mutable holder whose defaults are level 1, score 0, and both visible and enabled set to true.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

public class ScoreEventItem {

    public int level;
    public float score;
    public boolean visible;
    public boolean enabled;

    public ScoreEventItem() {
        this.level = 1;
        this.score = 0;
        this.visible = true;
        this.enabled = true;
    }
}
