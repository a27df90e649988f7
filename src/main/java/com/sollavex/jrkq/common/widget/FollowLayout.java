/*
 * Draws a rounded follow button from two fields, state and theme. Each setter stores its value and
 * calls render, which recomputes the text, text colour, border and fill from scratch, so setters
 * can be called in any order.
 */
package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/**
 * Follow button showing one of three states: {@link #STATE_FOLLOW} ("+ 关注"),
 * {@link #STATE_FOLLOWED} ("已关注") and {@link #STATE_MUTUAL} ("互相关注"). Theme 1 is for light
 * list rows, theme 3 for dark or picture headers.
 */
public class FollowLayout extends FrameLayout {
    public static final int STATE_FOLLOW = 1;
    public static final int STATE_FOLLOWED = 2;
    public static final int STATE_MUTUAL = 3;
    /**
     * Only theme 3 is treated specially; any other theme value gets the list-row colours.
     */
    private static final int THEME_HEADER = 3;

    private final TextView textView;
    /**
     * A single drawable serves as the background and is restyled in place by render.
     */
    private final GradientDrawable background = new GradientDrawable();
    private int theme = 1;
    private int state = STATE_FOLLOW;

    public FollowLayout(Context context) {
        this(context, null);
    }

    public FollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        // 12sp text with 10dp horizontal and 3dp vertical padding; the 14dp corner radius rounds
        // the ends.
        int h = dp(10);
        textView.setPadding(h, dp(3), h, dp(3));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        background.setCornerRadius(dp(14));
        setBackground(background);
        // render runs once here, so a new button shows STATE_FOLLOW in theme 1.
        render();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setTextTheme(int theme) {
        this.theme = theme;
        render();
    }

    /** Shows a STATE_* value. */
    public void setFollowState(int state) {
        this.state = state;
        render();
    }

    private void render() {
        // Any state other than STATE_FOLLOW counts as followed, including unknown values. Theme 1
        // with STATE_FOLLOWED gives grey_99 text and border on a transparent fill. Theme 3 with
        // STATE_FOLLOW gives white text and border on an accent fill. Theme 3 once followed keeps
        // white but drops the fill.
        boolean followed = state != STATE_FOLLOW;
        int accent = getResources().getColor(R.color.colo_67B6FF);
        int color = theme == THEME_HEADER ? Color.WHITE : followed ? getResources().getColor(R.color.grey_99) : accent;
        textView.setText(state == STATE_MUTUAL ? R.string.common_follow_mutual
                : followed ? R.string.common_followed : R.string.common_follow);
        textView.setTextColor(color);
        background.setStroke(dp(1), color);
        background.setColor(theme == THEME_HEADER && !followed ? accent : Color.TRANSPARENT);
    }
}
