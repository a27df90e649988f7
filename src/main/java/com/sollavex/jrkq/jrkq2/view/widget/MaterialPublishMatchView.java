/*
 * Shows one match of a scheme being published and lets the expert pick among its odds. refreshData
 * writes the match line and rebuilds one chip per odd, in getOdds() order. choose changes the
 * selected flags on the view model itself, and render copies each odd's flag to the chip at the
 * same index, so getData gives the caller the current picks. The pl flag chooses between single
 * choice and up to two choices.
 */
package com.sollavex.jrkq.jrkq2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.jrkq2.model.entity.MatchInfoBean;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialConfigUtil;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialOddViewModel;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishMatchViewModel;

/**
 * A match of the scheme being published: the match and its play's options. With one match the
 * expert may pick up to two options (双选); with two matches ({@code pl}) one option each.
 */
public class MaterialPublishMatchView extends LinearLayout {
    private final TextView matchText;
    private final LinearLayout oddsLayout;
    /**
     * The view model holds the selection state; the chips only mirror it.
     */
    private MaterialPublishMatchViewModel data;
    /**
     * Set by refreshData and read by choose to pick the selection rule.
     */
    private boolean pl;
    private String hostRank = "";
    private String guestRank = "";

    public MaterialPublishMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        matchText = new TextView(context);
        addView(matchText);
        oddsLayout = new LinearLayout(context);
        addView(oddsLayout);
    }

    /** Shows the match with the teams' league ranks. */
    public void setData(MaterialPublishMatchViewModel data, boolean pl, String hostRank, String guestRank) {
        // Null ranks become "", so string concatenation does not print "null" in the match line.
        this.hostRank = hostRank == null ? "" : hostRank;
        this.guestRank = guestRank == null ? "" : guestRank;
        // The ranks are stored first because refreshData reads them, while a later refreshData
        // alone keeps the last ranks.
        refreshData(data, pl);
    }

    /** Shows new data of the match (e.g. changed odds); choices made before are dropped. */
    public void refreshData(MaterialPublishMatchViewModel data, boolean pl) {
        this.data = data;
        this.pl = pl;
        MatchInfoBean match = data.getMatch();
        // Sport type "2" uses the basketball play-type names; any other value uses the default
        // names.
        String play = "2".equals(match.getSportType()) ? MaterialConfigUtil.getBasketballPlayTypeStr(data.getPlayType())
                : MaterialConfigUtil.getPlayTypeStr(data.getPlayType());
        matchText.setText(match.getLeagueName() + "  " + TimeUtil.formatTime(StringParser.parseLong(match.getMatchTime()), "MM-dd HH:mm")
                + "\n" + hostRank + match.getHostTeamName() + " VS " + match.getGuestTeamName() + guestRank + "  " + play);
        // Chips are rebuilt from scratch. Chip i must stand for odd i of getOdds(), which render
        // and the click handlers rely on.
        oddsLayout.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (MaterialOddViewModel odd : data.getOdds()) {
            TextView chip = new TextView(getContext());
            chip.setText(odd.getName() + " " + odd.getValue());
            chip.setPadding(pad, pad / 2, pad, pad / 2);
            chip.setOnClickListener(v -> choose(odd));
            oddsLayout.addView(chip);
        }
        // Shows whatever selected flags the new odds already carry.
        render();
    }

    /**
     * Tapping a selected odd always deselects it. Otherwise, with pl the tapped odd becomes the
     * only selected one. Without pl it is added only while getSelectOdd() has fewer than two
     * entries. For example, without pl and with A and B picked, tapping C changes nothing and
     * tapping A clears A.
     */
    private void choose(MaterialOddViewModel odd) {
        if (odd.isSelected()) {
            odd.setSelected(false);
        } else if (pl) {
            for (MaterialOddViewModel other : data.getOdds()) {
                other.setSelected(other == odd);
            }
        } else if (data.getSelectOdd().size() < 2) {
            odd.setSelected(true);
        }
        render();
    }

    private void render() {
        for (int i = 0; i < oddsLayout.getChildCount(); i++) {
            // Chip i is matched to odd i, so the chips and getOdds() must keep the same length and
            // order.
            boolean selected = data.getOdds().get(i).isSelected();
            oddsLayout.getChildAt(i).setSelected(selected);
            ((TextView) oddsLayout.getChildAt(i)).setTextColor(selected ? 0xFFFF4343 : 0xFF505B71);
        }
    }

    public MaterialPublishMatchViewModel getData() {
        return data;
    }
}
