/*
 * A delete confirmation that reuses the common confirm layout with the title hidden and the sure
 * button relabelled as delete. The content is set in the constructor, so the views exist before
 * show. The buttons get click handlers only when a listener is set, and they never dismiss the
 * dialog themselves.
 */
package com.sollavex.jrkq.jrkq1.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.jrkq1.R;

/** Asks to confirm a deletion; the buttons only report to the {@link SureOrCancelListener}, which closes the dialog. */
public class DeleteImgDialog extends Dialog {

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    public DeleteImgDialog(Context context, String message) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.common_confirm_dialog);
        findViewById(R.id.common_dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_dialog_content)).setText(message);
        ((TextView) findViewById(R.id.common_dialog_sure)).setText(R.string.common_delete);
    }

    /**
     * Replaces any earlier handlers on both buttons; the listener decides when to dismiss.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        findViewById(R.id.common_dialog_sure).setOnClickListener(v -> listener.sure());
        findViewById(R.id.common_dialog_cancel).setOnClickListener(v -> listener.cancel());
    }
}
