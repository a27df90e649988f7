/*
 * Shows a centered, content-sized permission prompt on a transparent window whose three controls
 * all report to one listener: the sure text calls sure, while the close icon and the cancel text
 * both call cancel. Outside taps and the back key do nothing, and no control dismisses the dialog,
 * so the listener must. Window setup and view wiring run in onCreate after the layout is set.
 */
package com.sollavex.jrkq1.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sollavex.jrkq1.R;

public class PermissionDialog2 extends Dialog {

    public Context context;
    private SureOrCancelListener mSureOrCancelListener;

    public PermissionDialog2(@NonNull Context context) {
        super(context);
    }

    private void initView() {
        TextView sureView = findViewById(R.id.rg);
        ImageView closeView = findViewById(R.id.re);
        TextView cancelView = findViewById(R.id.rs);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are dropped silently.
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.sure();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // A transparent window background leaves only the layout's own drawn shape visible.
            window.setBackgroundDrawableResource(R.color.transparent);
            // WRAP_CONTENT sizes the window to the layout rather than to the screen width.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            initView();
        } catch (Exception e) {
            // A failure here is only printed, leaving the dialog shown with no click handlers.
            e.printStackTrace();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener mSureOrCancelListener) {
        this.mSureOrCancelListener = mSureOrCancelListener;
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    /**
     * Left empty so the back key cannot close the prompt.
     */
    @Override
    public void onBackPressed() {

    }
}
