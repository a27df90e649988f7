package com.sollavex.jrkq.jrkq2.view.widget;

import android.app.Activity;
import android.widget.Toast;

/** Tells the buyer the scheme is paid for and unlocked. */
public class MaterialPaySuccessToast {

    /** {@code type}: how it was paid (1 from the balance); the message is the same. */
    public static void show(Activity activity, int type) {
        Toast.makeText(activity, "支付成功，方案已解锁", Toast.LENGTH_SHORT).show();
    }
}
