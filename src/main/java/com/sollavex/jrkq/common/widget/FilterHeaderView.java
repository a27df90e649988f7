package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/** The line over a score list that names its filter, with a hint that a filter is on. */
public class FilterHeaderView extends LinearLayout {
    private TextView nameView;
    private View hintView;

    public FilterHeaderView(Context context) {
        super(context);
    }

    public void setup() {
        LayoutInflater.from(getContext()).inflate(R.layout.filter_header, this, true);
        nameView = findViewById(R.id.filter_header_name);
        hintView = findViewById(R.id.filter_header_hint);
    }

    public void setFilterName(String name) {
        nameView.setText(name);
    }

    public View getFilterHintView() {
        return hintView;
    }
}
