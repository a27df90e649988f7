package com.sollavex.jrkq.common.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a tab bar: makes one view per tab and restyles it when the selection changes.
 */
public abstract class TabAdapter<T> {
    private final List<T> items = new ArrayList<>();

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public abstract View getView(int position, View view, ViewGroup parent);

    /** Called for every tab view when the selection changes; {@code selected} marks the new one. */
    public abstract void setSelected(View view, boolean selected, int position);

    /** Called when the selected tab is tapped again. */
    public abstract void setReselected(View view, boolean selected, int position);
}
