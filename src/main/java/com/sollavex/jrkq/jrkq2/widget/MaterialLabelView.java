/*
 * Styles a TextView as a small single-line badge. The constructor sets the padding, centred 10sp
 * white text and the corner radius. setLabel fills in the name and paints the shared
 * GradientDrawable with the label's colour.
 */
package com.sollavex.jrkq.jrkq2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.sollavex.jrkq.jrkq2.entity.MaterialLabel;

/** Shows a {@link MaterialLabel} as white text on a rounded badge of the label's colour. */
public class MaterialLabelView extends AppCompatTextView {
    /**
     * One drawable per view; each setLabel recolours it instead of creating a new one.
     */
    private final GradientDrawable badge = new GradientDrawable();

    public MaterialLabelView(Context context) {
        // Delegates to the two-argument constructor, so views made in code and from XML get the
        // same styling.
        this(context, null);
    }

    public MaterialLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 3dp radius and 4dp horizontal padding, both converted with the screen density; there is
        // no vertical padding.
        badge.setCornerRadius(3 * density);
        int padH = Math.round(4 * density);
        setPadding(padH, 0, padH, 0);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        setSingleLine();
    }

    public void setLabel(MaterialLabel label) {
        setText(label.getName());
        badge.setColor(label.getColor());
        setBackground(badge);
    }
}
