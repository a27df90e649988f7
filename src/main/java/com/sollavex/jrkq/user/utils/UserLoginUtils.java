package com.sollavex.jrkq.user.utils;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavex.jrkq.user.R;

/** The login screens' helpers: the resend countdown of the code button and the tip toast. */
public class UserLoginUtils {
    public static final Companion Companion = new Companion();
    private static final long COUNT_DOWN_MS = 60_000;

    private CountDownTimer timer;

    /**
     * Disables {@code codeButton} for 60 s and shows the seconds left on it; then it can send
     * again. {@code input} is the field the code is sent for (may be null); it is not changed.
     */
    public void startCountDown(TextView codeButton, EditText input, Resources resources) {
        stopCountDown();
        codeButton.setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(resources.getString(R.string.login_code_countdown, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timer = null;
                codeButton.setEnabled(true);
                codeButton.setText(resources.getString(R.string.login_code_resend));
            }
        }.start();
    }

    /** Ends a running countdown and leaves the button as it is. */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** A toast with an icon above the message, in the middle of the screen. */
    public void showTipToast(LayoutInflater inflater, String message, int iconRes) {
        View view = inflater.inflate(R.layout.user_tip_toast, null);
        ((ImageView) view.findViewById(R.id.user_tip_toast_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.user_tip_toast_text)).setText(message);
        Toast toast = new Toast(inflater.getContext().getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static final class Companion {
        private final UserLoginUtils instance = new UserLoginUtils();

        public UserLoginUtils getInstance() {
            return instance;
        }
    }
}
