/*
 * Dismisses the VideoDialog in dialog on click, so dialog must be set before any click.
 */
package com.sollavex.jrkq.jrkq.ui.detail.activity;

import com.sollavex.jrkq.common.widget.dialog.VideoDialog;

class VideoDialogCloseListener implements VideoDialog.onOnclickListener {
    VideoDialog dialog;

    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
