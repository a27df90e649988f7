package com.sollavex.jrkq.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A close icon: a tap finishes the screen it sits on unless another click listener is set. */
public class FinishImageView extends AppCompatImageView {

    public FinishImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }
}
