/*
 * Builds a vertical card in code, with no layout file. The constructor creates three TextViews,
 * for league and time, the teams, and the pick, and setData fills them. The pick's text and colour
 * depend on whether the content is unlocked and on the scheme's result.
 */
package com.sollavex.jrkq.jrkq2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialDetailMatch;

/** A match card of a scheme: league and kick-off, the teams, and the expert's pick once unlocked. */
public class MaterialDetailMatchView extends LinearLayout {
    private final TextView leagueText;
    private final TextView teamsText;
    private final TextView pickText;

    /**
     * The only constructor takes attrs, so the view comes from XML or is built with attrs passed
     * as null.
     */
    public MaterialDetailMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        leagueText = addText(12, 0xFF999999);
        teamsText = addText(16, 0xFF2C2A29);
        pickText = addText(14, 0xFF505B71);
    }

    private TextView addText(int sp, int color) {
        TextView view = new TextView(getContext());
        // setTextSize with a plain number uses sp.
        view.setTextSize(sp);
        view.setTextColor(color);
        addView(view);
        return view;
    }

    /** A hit pick (result "1") shows in red. */
    public void setData(MaterialDetailMatch match, String prophecyResult, boolean contentVisible) {
        // matchTime is a string; it is parsed to a long before being formatted as MM-dd HH:mm.
        leagueText.setText(match.getLeagueName() + "  " + TimeUtil.formatTime(StringParser.parseLong(match.getMatchTime()), "MM-dd HH:mm"));
        teamsText.setText(match.getHostTeamName() + " VS " + match.getGuestTeamName());
        pickText.setText("推荐：" + (contentVisible ? match.getRecommend() : "解锁后可见"));
        // The pick turns red only when the content is visible and the result is "1"; a locked card
        // stays 0xFF505B71 whatever the result.
        pickText.setTextColor(contentVisible && "1".equals(prophecyResult) ? 0xFFFF4343 : 0xFF505B71);
    }
}
