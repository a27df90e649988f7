package com.sollavex.jrkq.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/**
 * Asks to confirm a message (e.g. unfollowing): cancel and a confirm button with the given text.
 * Either button closes the dialog and reports the choice to the {@link OnCloseListener}.
 */
public class ConfirmCancleDialog extends Dialog {

    public interface OnCloseListener {
        void onConfirm(Dialog dialog, boolean confirm);
    }

    public ConfirmCancleDialog(Context context, CharSequence content, String confirmText, OnCloseListener listener) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.common_confirm_dialog);
        findViewById(R.id.common_dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_dialog_content)).setText(content);
        TextView sure = findViewById(R.id.common_dialog_sure);
        sure.setText(confirmText);
        sure.setOnClickListener(v -> close(listener, true));
        findViewById(R.id.common_dialog_cancel).setOnClickListener(v -> close(listener, false));
    }

    private void close(OnCloseListener listener, boolean confirm) {
        dismiss();
        if (listener != null) {
            listener.onConfirm(this, confirm);
        }
    }
}
