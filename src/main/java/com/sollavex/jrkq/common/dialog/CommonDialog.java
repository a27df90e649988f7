/*
 * Fills the shared confirm layout in the constructor and keeps the two button views so their texts
 * can be changed later. Each click reads the listener field when it happens, so a listener set or
 * replaced after construction applies to the next tap.
 */
package com.sollavex.jrkq.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/**
 * Confirmation dialog with an optional title, a message and cancel / sure buttons (only sure when
 * built with {@code hideCancel}). The buttons call the {@link SureOrCancelListener}, which closes
 * the dialog itself; without one they just close it.
 */
public class CommonDialog extends Dialog {

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    private final TextView sureView;
    private final TextView cancelView;
    /**
     * Null until set; while null, both buttons only dismiss the dialog.
     */
    private SureOrCancelListener listener;

    public CommonDialog(Context context, String title, String content) {
        this(context, title, content, false);
    }

    public CommonDialog(Context context, String title, String content, boolean hideCancel) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.common_confirm_dialog);
        TextView titleView = findViewById(R.id.common_dialog_title);
        titleView.setText(title);
        // A null or empty title hides the title view entirely, so no blank space is left above the
        // message.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.common_dialog_content)).setText(content);
        sureView = findViewById(R.id.common_dialog_sure);
        cancelView = findViewById(R.id.common_dialog_cancel);
        if (hideCancel) {
            cancelView.setVisibility(View.GONE);
            // The divider is hidden along with the cancel button so the sure button stands alone.
            findViewById(R.id.common_dialog_divider).setVisibility(View.GONE);
        }
        sureView.setOnClickListener(v -> {
            // With a listener set, the dialog is not dismissed here; sure() must call dismiss
            // itself or the dialog stays open. The same holds for cancel().
            if (listener != null) {
                listener.sure();
            } else {
                dismiss();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            } else {
                dismiss();
            }
        });
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Another name for setSureOrCancelListener; both set the same field.
     */
    public void setOnSureOrCancelListener(SureOrCancelListener listener) {
        setSureOrCancelListener(listener);
    }

    public void setSureText(String text) {
        sureView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }
}
