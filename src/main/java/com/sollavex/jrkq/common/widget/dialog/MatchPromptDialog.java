/*
 * A popup that inflates its own layout and fills a list from setViewDatas. Each line is a
 * formatted text view that, when tapped, dismisses the popup and routes to that match's page.
 */
package com.sollavex.jrkq.common.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.common.widget.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/** The kick-off reminder of followed matches: one line per match; a tap opens its match page. */
public class MatchPromptDialog extends BasePopupView {
    private final LinearLayout matchList;

    public MatchPromptDialog(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.match_prompt_dialog, this, true);
        matchList = findViewById(R.id.match_prompt_list);
        // The close button only dismisses the popup.
        findViewById(R.id.match_prompt_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Clears the old lines first, so each call replaces the list; an empty list leaves it blank.
     */
    public void setViewDatas(List<MatchScheduleListItemBean> matches) {
        matchList.removeAllViews();
        // One formatter is shared by all lines and turns each matchTime into hours and minutes
        // through TimeUtils.formatTime.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        for (MatchScheduleListItemBean match : matches) {
            TextView line = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.match_prompt_item, matchList, false);
            line.setText(getContext().getString(R.string.match_prompt_line, TimeUtils.formatTime(match.matchTime, format),
                    match.leagueName, match.hostTeamName, match.guestTeamName));
            // Dismisses before routing so the popup is gone when the match page opens.
            line.setOnClickListener(v -> {
                dismiss();
                RouterIntent.toMatchDetail(activity, match.matchId, match.sportType);
            });
            matchList.addView(line);
        }
    }
}
