/*
 * Builds a full-width popup whose content is a vertical list of tappable text rows, one per
 * calling code in AREAS, followed by a cancel row. The Builder collects the activity, the pick
 * listener, the colors, the cancel text and whether an outside tap closes the popup, and its
 * build() runs the private constructor. Picking a row calls the listener with that area and then
 * dismisses the popup.
 */
package com.sollavex.jrkq.baselib.widget.countryCodePicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.data.UserAreaNo;

/** A popup listing the supported calling codes; tapping one reports it and closes the popup. */
public class CountryCodePickerPopWin extends PopupWindow {
    /**
     * A shared, fixed order for the rows; each row reads its name and calling code from here.
     */
    static final UserAreaNo[] AREAS = {new UserAreaNo(86, "中国大陆"), new UserAreaNo(852, "中国香港"),
            new UserAreaNo(63, "菲律宾"), new UserAreaNo(855, "柬埔寨"), new UserAreaNo(60, "马来西亚")};

    private CountryCodePickerPopWin(Builder builder) {
        // The popup is created with an empty LinearLayout, which is fetched back below as its
        // content.
        super(new LinearLayout(builder.activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout content = (LinearLayout) getContentView();
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        for (UserAreaNo area : AREAS) {
            // A row's text is the name, a space and a plus sign, then the code, so code 852 ends
            // in " +852"; these rows use the confirm color.
            content.addView(row(builder, area.getZhName() + " +" + area.getStateCode(), builder.confirmColor, v -> {
                builder.listener.onCodePicked(area);
                dismiss();
            }));
        }
        content.addView(row(builder, builder.cancelText, builder.cancelColor, v -> dismiss()));
        // Being focusable lets the popup take touches and the back key; outside taps close it only
        // when cancelable is set.
        setOutsideTouchable(builder.cancelable);
        setFocusable(true);
    }

    private static TextView row(Builder builder, String text, int color, View.OnClickListener click) {
        TextView row = new TextView(builder.activity);
        row.setText(text);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        row.setPadding(0, 30, 0, 30);
        row.setOnClickListener(click);
        return row;
    }

    public interface OnCodePickedListener {
        void onCodePicked(UserAreaNo areaNo);
    }

    public static class Builder {
        private final Activity activity;
        private final OnCodePickedListener listener;
        private int cancelColor = 0xFF999999;
        private int confirmColor = 0xFF333333;
        private String cancelText = "取消";
        private boolean cancelable = true;

        public Builder(Activity activity, OnCodePickedListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setConfirmColor(int color) {
            confirmColor = color;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        /** The picker confirms with a tap on a row, so it has no confirm button to label. */
        public Builder setConfirmText(String text) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CountryCodePickerPopWin build() {
            return new CountryCodePickerPopWin(this);
        }
    }
}
