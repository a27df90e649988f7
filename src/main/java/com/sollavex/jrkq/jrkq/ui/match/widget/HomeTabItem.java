/*
 * Plain holder of a tab's title and optional icon, read by HomeTabLayout.addTab.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.graphics.drawable.Drawable;

public class HomeTabItem {
    public String title;
    public Drawable icon;

    public HomeTabItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }
}
