/*
 * Shows a ComInfoDialog whose extra view and the line beside it are either visible or gone, chosen
 * once at construction and applied in onCreate.
 */
package com.sollavex.jrkq.jrkq2.view.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.jrkq1.ui.home.widget.ComInfoDialog;

public class MaterialToastDialog extends ComInfoDialog {
    private boolean extraVisible;

    public MaterialToastDialog(@NonNull Context context, String title) {
        super(context, title);
    }

    /**
     * isDismiss is stored as extraVisible. The two-argument constructor leaves it false, so both
     * extra views become GONE.
     */
    public MaterialToastDialog(@NonNull Context context, String title, boolean isDismiss) {
        this(context, title);
        this.extraVisible = isDismiss;
    }

    private void updateVisibility() {
        if (extraVisible) {
            extraView.setVisibility(View.VISIBLE);
            extraLineView.setVisibility(View.VISIBLE);
        } else {
            extraView.setVisibility(View.GONE);
            extraLineView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the superclass setup finishes before the visibility is
        // forced.
        updateVisibility();

    }
}
