/*
 * Builds a title bar from its XML attributes in the constructor. The left slot is built first (a
 * back button by default), then the right slot (empty by default), then the centre slot (a title
 * text by default). Each slot is a child view created in code and placed by a single
 * RelativeLayout rule. Text and button clicks all pass through click, which forwards an ACTION_*
 * code and, for texts, the current text to the listener if one is set. Slots that are not built
 * leave their fields null, so the matching setters do nothing and the getters return null.
 * setStatusBarMode changes the hosting activity's window, not the bar.
 */
package com.sollavex.jrkq.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/**
 * Title bar: on the left a text, an image button (back, the default) or a custom layout; in the
 * centre a title text (default) or a custom layout; on the right a text, an image button or a
 * custom layout. Clicks on the texts and buttons reach the {@link OnTitleBarListener} with an
 * ACTION_* code and the clicked text. Set up by the CommonTitleBar XML attributes.
 */
public class CommonTitleBar extends RelativeLayout {
    /**
     * Codes passed to the listener. The two BUTTON actions always come with a null extra, the TEXT
     * actions with the text shown at click time.
     */
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    /**
     * Slot types read from leftType, rightType and centerType. A value matching no branch leaves
     * the slot empty, and so does TYPE_BUTTON for the centre, which has no button branch.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_BUTTON = 2;
    private static final int TYPE_CUSTOM = 3;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private TextView leftTextView;
    private ImageButton leftImageButton;
    private View leftCustomView;
    private TextView centerTextView;
    private View centerCustomView;
    private TextView rightTextView;
    private ImageButton rightImageButton;
    private View rightCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // The background defaults to white. textColor is shared by all three text slots and has a
        // fixed dark default.
        setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
        int textColor = a.getColor(R.styleable.CommonTitleBar_titleBarTextColor, Color.parseColor("#2C2A29"));
        // side is the horizontal padding of the left and right texts. 44dp is only a floor;
        // children with MATCH_PARENT height stretch to whatever height the bar ends up with.
        int side = dp(12);
        setMinimumHeight(dp(44));

        // The TYPE_BUTTON default means a bar without the attribute still gets a back button. It
        // has no back behaviour of its own; what happens on a tap is up to the listener.
        int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, TYPE_BUTTON);
        if (leftType == TYPE_TEXT) {
            leftTextView = addText(a.getString(R.styleable.CommonTitleBar_leftText), textColor, 15, ALIGN_PARENT_START);
            leftTextView.setPadding(side, 0, side, 0);
            leftTextView.setOnClickListener(v -> click(v, ACTION_LEFT_TEXT, leftTextView.getText()));
        } else if (leftType == TYPE_BUTTON) {
            int res = a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, R.drawable.common_title_bar_back);
            leftImageButton = addButton(res, ALIGN_PARENT_START);
            leftImageButton.setOnClickListener(v -> click(v, ACTION_LEFT_BUTTON, null));
        } else if (leftType == TYPE_CUSTOM) {
            // A missing leftCustomView layout reads as 0, so addCustom returns null and
            // leftCustomView stays null.
            leftCustomView = addCustom(a.getResourceId(R.styleable.CommonTitleBar_leftCustomView, 0), ALIGN_PARENT_START);
        }

        int rightType = a.getInt(R.styleable.CommonTitleBar_rightType, TYPE_NONE);
        if (rightType == TYPE_TEXT) {
            rightTextView = addText(a.getString(R.styleable.CommonTitleBar_rightText), textColor, 15, ALIGN_PARENT_END);
            rightTextView.setPadding(side, 0, side, 0);
            rightTextView.setOnClickListener(v -> click(v, ACTION_RIGHT_TEXT, rightTextView.getText()));
        } else if (rightType == TYPE_BUTTON) {
            // Without rightImageResource the button is still added and clickable, just with no
            // image.
            rightImageButton = addButton(a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0), ALIGN_PARENT_END);
            rightImageButton.setOnClickListener(v -> click(v, ACTION_RIGHT_BUTTON, null));
        } else if (rightType == TYPE_CUSTOM) {
            rightCustomView = addCustom(a.getResourceId(R.styleable.CommonTitleBar_rightCustomView, 0), ALIGN_PARENT_END);
        }

        // The centre is added last, so where it overlaps the side children it is drawn above them.
        int centerType = a.getInt(R.styleable.CommonTitleBar_centerType, TYPE_TEXT);
        if (centerType == TYPE_TEXT) {
            // The title is 17sp against 15sp for the side texts. It stays on one line, at most 12
            // ems wide, and ends in an ellipsis, so a long title is cut short instead of widening.
            centerTextView = addText(a.getString(R.styleable.CommonTitleBar_centerText), textColor, 17, CENTER_IN_PARENT);
            centerTextView.setSingleLine(true);
            centerTextView.setMaxEms(12);
            centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        } else if (centerType == TYPE_CUSTOM) {
            centerCustomView = addCustom(a.getResourceId(R.styleable.CommonTitleBar_centerCustomView, 0), CENTER_IN_PARENT);
        }
        // Recycled only after all three slots have read their attributes.
        a.recycle();
    }

    /**
     * Converts dp to pixels and truncates. For example, 12dp at density 2.75 gives 33.0 and so 33;
     * 44dp at density 1.5 gives 66.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Every child wraps its width, spans the bar's full height and gets exactly one placement
     * rule: start, end or centre.
     */
    private LayoutParams params(int rule) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        return params;
    }

    /**
     * Gravity CENTER also centres the text vertically within the full-height slot.
     */
    private TextView addText(CharSequence text, int color, int sizeSp, int rule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        addView(view, params(rule));
        return view;
    }

    private ImageButton addButton(int res, int rule) {
        ImageButton button = new ImageButton(getContext());
        // The transparent background removes the default button frame. A zero resource skips
        // setImageResource, leaving the button empty.
        button.setBackgroundColor(Color.TRANSPARENT);
        if (res != 0) {
            button.setImageResource(res);
        }
        button.setPadding(dp(12), 0, dp(12), 0);
        addView(button, params(rule));
        return button;
    }

    /**
     * Inflates against this bar with attachToRoot false so the layout root's own width can be
     * kept. Its height and rule are replaced by those from params(rule).
     */
    private View addCustom(int layout, int rule) {
        if (layout == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        LayoutParams params = params(rule);
        if (view.getLayoutParams() != null) {
            params.width = view.getLayoutParams().width;
        }
        addView(view, params);
        return view;
    }

    /**
     * CharSequence extras become Strings here, and a null extra from a button click stays null.
     * Clicks that come before setListener are dropped.
     */
    private void click(View v, int action, CharSequence extra) {
        if (listener != null) {
            listener.onClicked(v, action, extra == null ? null : extra.toString());
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect when the centre is a custom view or empty.
     */
    public void setCenterTitle(String title) {
        if (centerTextView != null) {
            centerTextView.setText(title);
        }
    }

    /**
     * Affects only a left slot of button type; other left types ignore it.
     */
    public void setLeftImageResource(Drawable drawable) {
        if (leftImageButton != null) {
            leftImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Status bar icons of the hosting activity: 0 dark (for a light bar), 1 light (for a dark
     * bar).
     */
    public void setStatusBarMode(int mode) {
        // Unwraps ContextWrapper layers until an Activity is reached, since a view's context may
        // wrap one. With no activity behind it, the call does nothing.
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        // Starts from the current flags so only the light-status-bar bit changes. Mode 0 sets it
        // (dark icons); any other mode clears it (light icons).
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(mode == 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Each getter returns null when its slot was configured as another type or not at all.
     */
    public TextView getCenterTextView() {
        return centerTextView;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
