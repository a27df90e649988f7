package com.sollavex.jrkq.common.dialog;

import android.content.Context;

/** A {@link CommonDialog} whose sure button is called the confirm button. */
public class CommonDialog2 extends CommonDialog {
    public CommonDialog2(Context context, String title, String content) {
        super(context, title, content);
    }

    public void setConfirmText(String text) {
        setSureText(text);
    }
}
