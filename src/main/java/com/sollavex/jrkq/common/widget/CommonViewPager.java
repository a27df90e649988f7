/*
 * Adds no behaviour to ViewPager; its single (Context, AttributeSet) constructor is the one layout
 * inflation calls.
 */
package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The app's ViewPager. */
public class CommonViewPager extends ViewPager {
    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
