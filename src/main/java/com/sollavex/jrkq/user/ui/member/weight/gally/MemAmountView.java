/*
 * A compound view that inflates its own layout into itself. It hands out the icon, amount and unit
 * views through one Binding, so callers set them directly.
 */
package com.sollavex.jrkq.user.ui.member.weight.gally;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.user.R;

/** An amount with its icon and unit (tickets held, diamonds to get). */
public class MemAmountView extends LinearLayout {
    private final Binding binding;

    public MemAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view puts the layout's children inside the LinearLayout; the lookups
        // below depend on that having happened.
        LayoutInflater.from(context).inflate(R.layout.member_amount_view, this, true);
        binding = new Binding(findViewById(R.id.member_amount_icon), findViewById(R.id.member_amount_text),
                findViewById(R.id.member_amount_unit));
    }

    public Binding getBinding() {
        return binding;
    }

    public static final class Binding {
        public final ImageView iconImage;
        public final TextView amountText;
        public final TextView unitText;

        /**
         * Package-private, so only this view creates bindings; the fields are final and fixed for
         * the view's life.
         */
        Binding(ImageView iconImage, TextView amountText, TextView unitText) {
            this.iconImage = iconImage;
            this.amountText = amountText;
            this.unitText = unitText;
        }
    }
}
