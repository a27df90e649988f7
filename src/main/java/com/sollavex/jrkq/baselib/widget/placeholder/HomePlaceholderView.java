package com.sollavex.jrkq.baselib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

/** The placeholder of the home pages, which reveal their content through {@link #showContent}. */
public class HomePlaceholderView extends PlaceholderView {

    public HomePlaceholderView(Context context) {
        super(context);
    }

    public HomePlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        hide();
    }
}
