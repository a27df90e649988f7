package com.sollavex.jrkq.baselib.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The password field of the login form: hidden input, no underline. */
public class LoginPasswordEditTextWithoutLightLine extends AppCompatEditText {

    public LoginPasswordEditTextWithoutLightLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setBackground(null);
    }
}
