package com.sollavex.jrkq.jrkq3.util;

import android.text.TextUtils;
import android.widget.TextView;

/** Shows a team name in a row: at most {@code maxLines} lines and, when positive, {@code maxEms} wide. */
public class TeamNameUtils {
    public static void setTeamName(String name, TextView view, int maxLines, int maxEms) {
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (maxEms > 0) {
            view.setMaxEms(maxEms);
        }
        view.setText(name == null ? "" : name);
    }
}
