/*
 * A dialog whose content is a scrolling vertical list built in code. setData clears the list,
 * writes a header with the buyer count and currency, then adds one line per record with its
 * nickname and date, in the order the list gives them.
 */
package com.sollavex.jrkq.jrkq2.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollavex.jrkq.jrkq2.model.entity.MaterialB;

import java.util.List;

/** The buyers of the author's scheme, newest first as the server lists them. */
public class MaterialDetailPayDetailDialog extends Dialog {
    private final LinearLayout list;

    public MaterialDetailPayDetailDialog(Activity activity) {
        super(activity);
        // 16dp converted to pixels for the current screen density.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** The records and the currency they paid in ("1" 球票, else 球钻). */
    public void setData(List<MaterialB> records, String payType) {
        // Clearing first makes a repeated setData replace the lines instead of adding to them. For
        // example, 3 records with payType "1" give the header 购买记录（3人，球票） and three lines.
        list.removeAllViews();
        addLine("购买记录（" + records.size() + "人，" + ("1".equals(payType) ? "球票" : "球钻") + "）", 16);
        for (MaterialB record : records) {
            addLine(record.getNickname() + "  " + record.getCreatedDate(), 14);
        }
    }

    private void addLine(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        list.addView(view);
    }
}
