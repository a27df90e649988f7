/*
 * Wraps a plain EditText in a FrameLayout and exposes its text, hint and text watchers; the inner
 * field takes the android:inputType given in XML and a 15sp text size.
 */
package com.sollavex.jrkq.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/** An input field (android:inputType, a password by default) whose text is read as a string. */
public class AnimationEditText extends FrameLayout {
    private final EditText editText;

    public AnimationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
        editText = new EditText(context);
        // Without the attribute the field is a text password; the array is recycled only after
        // this read.
        editText.setInputType(a.getInt(0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        a.recycle();
        editText.setTextSize(15);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
