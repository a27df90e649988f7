/*
 * Shows a centered, full-width consent dialog that the user can leave only through its two
 * buttons, since outside taps and the back key are ignored. The sure button reaches the listener
 * only while the agreement checkbox is ticked; otherwise a toast asks the user to tick it. Two
 * links open the user agreement and privacy policy pages in WebActivity. Neither button dismisses
 * the dialog, so the listener set with setSureOrCancelListener must do that.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.common.api.H5UrlConstant;
import com.sollavex.jrkq1.R;

public class FirstInfoDialog extends Dialog {

    public TextView tvCancel, tvSure;
    public String title;
    public View viewLineCenter;
    public Context context;
    private SureOrCancelListener mSureOrCancelListener;
    /**
     * Tracks the checkbox state for the row toggle in onCheckClick; it changes only there and in
     * onSureClick, not when the box itself is tapped.
     */
    private boolean isChecked;
    private CheckBox rbRead;

    public FirstInfoDialog(@NonNull Context context,String title) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.r6);
        tvSure = (TextView) findViewById(R.id.r4);
        viewLineCenter = findViewById(R.id.r8);
        rbRead = (CheckBox) findViewById(R.id.ry);
        tvSure.setOnClickListener(v -> onSureClick(v));
        tvCancel.setOnClickListener(v -> onCancelClick(v));
        TextView tvAgreement = (TextView) findViewById(R.id.r5);
        TextView tvPrivacy = (TextView) findViewById(R.id.rw);
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(getContext(), H5UrlConstant.getUserAgreementUrl(), context.getString(R.string.x), true, true, 0);
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(getContext(), H5UrlConstant.getPrivacyPolicyUrl(), context.getString(R.string.b), true, true, 0);
            }
        });
        findViewById(R.id.r7).setOnClickListener(v -> onCheckClick(v));
    }

    private void onSureClick(View v) {
        // Reads the checkbox itself, not isChecked, so a tick made directly on the box also
        // unlocks the button.
        if(!rbRead.isChecked()){
            ToastUtils.f("请勾选用户协议和隐私政策");
            isChecked = false;
            return;
        }
        if (mSureOrCancelListener != null) {
            mSureOrCancelListener.sure();
        }
    }

    private void onCancelClick(View v) {
        if (mSureOrCancelListener != null) {
            mSureOrCancelListener.cancel();
        }
    }

    private void onCheckClick(View v) {
        // The new state is the inverse of the flag, not of the box; e.g. after a refused sure
        // click the flag is false, so the next row tap ticks the box.
        isChecked = !isChecked;
        rbRead.setChecked(isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.m);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            initView();
        } catch (Exception e) {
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

    @Override
    public void onBackPressed() {

    }
}
