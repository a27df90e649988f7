package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.graphics.Color;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the odds a basketball list last showed per match and play type, so a row can mark the
 * values that moved: state 1 up (red), 2 down (green), 0 unchanged or not comparable.
 */
public class BasketBallOdsManager {
    private final Map<String, String[]> saved = new HashMap<>();

    public void saveOdds(Object matchId, int type, String left, String middle, String right) {
        saved.put(matchId + "_" + type, new String[]{left, middle, right});
    }

    public void saveOds(Object matchId, int type, String left, String middle, String right) {
        saveOdds(matchId, type, left, middle, right);
    }

    public int[] compareOdds(Object matchId, int type, String left, String middle, String right) {
        String[] last = saved.get(matchId + "_" + type);
        String[] now = {left, middle, right};
        int[] states = new int[3];
        for (int i = 0; last != null && i < 3; i++) {
            states[i] = compare(last[i], now[i]);
        }
        return states;
    }

    public int[] getChangeColors(Object matchId, int type, String left, String middle, String right) {
        return compareOdds(matchId, type, left, middle, right);
    }

    private static int compare(String last, String now) {
        try {
            int diff = Double.compare(Math.abs(Double.parseDouble(now)), Math.abs(Double.parseDouble(last)));
            return diff > 0 ? 1 : diff < 0 ? 2 : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void setOddsColor(TextView view, int state) {
        view.setBackgroundColor(state == 1 ? Color.parseColor("#33FF4343") : state == 2 ? Color.parseColor("#334C950B") : Color.TRANSPARENT);
    }

    public void setChangeColor(TextView view, int state) {
        setOddsColor(view, state);
    }

    /** Stops marking a row's odds view (it left the screen). */
    public void clear(TextView view) {
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void removeView(TextView view) {
        clear(view);
    }
}
