package com.sollavex.jrkq.jrkq2.view.widget;

import android.content.Context;

import com.sollavex.jrkq.common.dialog.CommonDialog;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialRankRule;

/** Shows how a ranking is made. */
public class RankingRuleDialog {
    private final Context context;

    public RankingRuleDialog(Context context) {
        this.context = context;
    }

    /** Shows the rule; without one there is nothing to show. */
    public void showRule(MaterialRankRule rule) {
        if (rule == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(context, rule.getTitle(), rule.getContent(), true);
        dialog.show();
        dialog.setSureText("知道了");
    }
}
