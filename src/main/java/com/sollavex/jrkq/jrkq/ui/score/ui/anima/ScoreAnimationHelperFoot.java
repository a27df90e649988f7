package com.sollavex.jrkq.jrkq.ui.score.ui.anima;

/** Where the score tab is: the index of the main screen's bottom tab that shows the score lists. */
public class ScoreAnimationHelperFoot {
    public static final int FOOT_TAB = 0;
    public static int scoreTabIndex = FOOT_TAB;
}
