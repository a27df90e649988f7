package com.sollavex.jrkq.common.widget.shinebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The follow star of a match row: shown selected while the match is followed. */
public class ShineButton extends AppCompatImageView {
    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }
}
