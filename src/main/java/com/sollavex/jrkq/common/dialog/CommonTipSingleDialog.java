/*
 * Reuses the confirm layout of CommonDialog, hiding the title and the cancel button, so only the
 * message and one button labelled with common_confirm remain.
 */
package com.sollavex.jrkq.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/** A message with one button; closing it reports to the {@link OnCloseListener}. */
public class CommonTipSingleDialog extends Dialog {

    public interface OnCloseListener {
        void onClose(Dialog dialog, boolean confirm);
    }

    private OnCloseListener listener;

    public CommonTipSingleDialog(Context context, String message) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.common_confirm_dialog);
        findViewById(R.id.common_dialog_title).setVisibility(View.GONE);
        findViewById(R.id.common_dialog_cancel).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_dialog_content)).setText(message);
        TextView sure = findViewById(R.id.common_dialog_sure);
        sure.setText(R.string.common_confirm);
        sure.setOnClickListener(v -> {
            // Dismisses before calling back, so the listener gets a dialog that is already
            // closing. This button is the only caller of the listener, and it always passes
            // confirm as true.
            dismiss();
            if (listener != null) {
                listener.onClose(this, true);
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }
}
