/*
 * Shows a message in the shared confirm layout, with the title hidden and the confirm button
 * relabelled. The buttons do nothing until setSureOrCancelListener wires them.
 */
package com.sollavex.jrkq.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/** A yes/no question; the buttons report to the {@link SureOrCancelListener}, which closes the dialog. */
public class ChoiceDialog extends Dialog {

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    public ChoiceDialog(Context context, String message) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.common_confirm_dialog);
        findViewById(R.id.common_dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_dialog_content)).setText(message);
        ((TextView) findViewById(R.id.common_dialog_sure)).setText(R.string.common_confirm);
    }

    /**
     * The buttons do not dismiss the dialog, so the listener has to. Calling this again replaces
     * both handlers.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        findViewById(R.id.common_dialog_sure).setOnClickListener(v -> listener.sure());
        findViewById(R.id.common_dialog_cancel).setOnClickListener(v -> listener.cancel());
    }
}
