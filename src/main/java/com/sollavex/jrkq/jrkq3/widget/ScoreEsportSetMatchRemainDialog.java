/*
 * Shows one radio button per entry of MINUTES, labelled by MatchNoticeManager.formatMatchRemain,
 * and checks the one equal to the saved value. On confirm it saves the checked minutes and passes
 * their label to the optional listener.
 */
package com.sollavex.jrkq.jrkq3.widget;

import android.content.Context;

import com.sollavex.jrkq.manager.MatchNoticeManager;

/** Chooses how many minutes before the start a match is announced; the listener gets the new label. */
public class ScoreEsportSetMatchRemainDialog extends OptionDialog {
    /**
     * Option i stands for MINUTES[i]; the labels and both loops index this same array.
     */
    private static final int[] MINUTES = {0, 5, 10, 15, 30};

    public interface Listener {
        void onInput(String inputText);
    }

    private Listener listener;

    public ScoreEsportSetMatchRemainDialog(Context context) {
        super(context, "比赛提醒", labels(), true);
        // A saved value missing from MINUTES leaves every option unchecked; confirming then saves
        // nothing and does not call the listener.
        int saved = MatchNoticeManager.getMatchRemainValue();
        for (int i = 0; i < MINUTES.length; i++) {
            options.get(i).setChecked(MINUTES[i] == saved);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        for (int i = 0; i < MINUTES.length; i++) {
            if (options.get(i).isChecked()) {
                MatchNoticeManager.setMatchRemainValue(MINUTES[i]);
                if (listener != null) {
                    listener.onInput(MatchNoticeManager.formatMatchRemain(MINUTES[i]).toString());
                }
            }
        }
    }

    private static String[] labels() {
        String[] labels = new String[MINUTES.length];
        for (int i = 0; i < MINUTES.length; i++) {
            labels[i] = MatchNoticeManager.formatMatchRemain(MINUTES[i]).toString();
        }
        return labels;
    }
}
