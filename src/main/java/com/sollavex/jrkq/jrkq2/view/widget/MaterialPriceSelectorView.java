/*
 * A horizontal row of price chips built from a MaterialPublishRule; tapping a chip records its
 * price and highlights only that chip. setPublishRule resets the choice, so getPrice returns ""
 * until a chip is tapped. getPayType reports the currency of the last rule set.
 */
package com.sollavex.jrkq.jrkq2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishRule;

/** The prices the publish rule allows, one of which the expert picks ("0" is free). */
public class MaterialPriceSelectorView extends LinearLayout {
    /**
     * Copied from the last rule; "" before any rule is set.
     */
    private String payType = "";
    private String price = "";

    public MaterialPriceSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPublishRule(MaterialPublishRule rule) {
        payType = rule.getPayType();
        // A new rule clears the old choice, so getPrice never returns a price from an earlier
        // rule.
        price = "";
        removeAllViews();
        // Without prices the row stays empty and getPrice stays "".
        if (rule.getPrices() == null) {
            return;
        }
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (String value : rule.getPrices()) {
            TextView chip = new TextView(getContext());
            // For example, "0" shows 免费, and "8" with pay type "1" shows 8球票.
            chip.setText("0".equals(value) ? "免费" : value + ("1".equals(payType) ? "球票" : "球钻"));
            chip.setPadding(pad, pad / 2, pad, pad / 2);
            chip.setTextColor(0xFF505B71);
            chip.setOnClickListener(v -> {
                price = value;
                // Walks every child and casts it to TextView, so the row must hold only the chips
                // added here; the tapped one alone ends up selected and red.
                for (int i = 0; i < getChildCount(); i++) {
                    TextView other = (TextView) getChildAt(i);
                    other.setSelected(other == chip);
                    other.setTextColor(other == chip ? 0xFFFF4343 : 0xFF505B71);
                }
            });
            addView(chip);
        }
    }

    /** The chosen price, "" when none is chosen. */
    public String getPrice() {
        return price;
    }

    /** The rule's currency: "1" 球票, "2" 球钻. */
    public String getPayType() {
        return payType;
    }
}
