package com.sollavex.jrkq.jrkq2.model.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A match on the publish screen: the match, its play and odds, and the options made from them
 * (win / draw / lose; draw only for the plays with one, "2" and "5"; "3" is over / under).
 */
public class MaterialPublishMatchViewModel {
    private final MatchInfoBean match;
    private final List<MaterialOddViewModel> odds = new ArrayList<>();

    public MaterialPublishMatchViewModel(MatchInfoBean match) {
        this.match = match;
        OddInfoBean odd = match.getOdd();
        if (odd == null) {
            return;
        }
        boolean total = "3".equals(getPlayType());
        odds.add(new MaterialOddViewModel(total ? "大" : "主胜", odd.getValueForType1(), MaterialOddViewModel.WIN));
        if (("2".equals(getPlayType()) || "5".equals(getPlayType())) && !TextUtils.isEmpty(odd.getValueForTypeX())) {
            odds.add(new MaterialOddViewModel("平", odd.getValueForTypeX(), MaterialOddViewModel.DRAW));
        }
        odds.add(new MaterialOddViewModel(total ? "小" : "客胜", odd.getValueForType2(), MaterialOddViewModel.LOSE));
    }

    public MatchInfoBean getMatch() {
        return match;
    }

    public String getPlayType() {
        return match.getPlayType();
    }

    public OddInfoBean getPlayOdd() {
        return match.getOdd();
    }

    public List<MaterialOddViewModel> getOdds() {
        return odds;
    }

    /** The chosen options in the order they are listed. */
    public List<MaterialOddViewModel> getSelectOdd() {
        List<MaterialOddViewModel> selected = new ArrayList<>();
        for (MaterialOddViewModel odd : odds) {
            if (odd.isSelected()) {
                selected.add(odd);
            }
        }
        return selected;
    }
}
