/*
 * A confirm dialog whose text is given as "title" but shown in the content view, with the title
 * view hidden. The sure button and the extra (cancel) button go to one optional listener. Without
 * a listener, either button simply dismisses the dialog. Views are looked up in onCreate, so the
 * protected extra views exist only once the dialog has been created.
 */
package com.sollavex.jrkq.jrkq1.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.jrkq1.R;

/**
 * A message with a sure button and an extra (cancel) button beside it; both call the
 * {@link SureOrCancelListener}, or just close the dialog without one.
 */
public class ComInfoDialog extends Dialog {

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    private final String title;
    private SureOrCancelListener listener;
    /**
     * Kept protected so subclasses can hide or change the cancel button and its divider after
     * onCreate.
     */
    protected View extraView;
    protected View extraLineView;

    public ComInfoDialog(Context context, String title) {
        super(context, R.style.common_dialog);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_confirm_dialog);
        findViewById(R.id.common_dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_dialog_content)).setText(title);
        extraView = findViewById(R.id.common_dialog_cancel);
        extraLineView = findViewById(R.id.common_dialog_divider);
        findViewById(R.id.common_dialog_sure).setOnClickListener(v -> {
            // Once a listener is set, the button no longer dismisses the dialog; the listener has
            // to close it.
            if (listener != null) {
                listener.sure();
            } else {
                dismiss();
            }
        });
        extraView.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            } else {
                dismiss();
            }
        });
    }

    /**
     * Can be set before or after the dialog is shown, because the click handlers read the field at
     * click time.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }
}
