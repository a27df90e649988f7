package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Follow button whose selected state is the follow state ("已关注" when selected). */
public class FollowLayout2 extends FollowLayout {

    public FollowLayout2(Context context) {
        super(context);
    }

    public FollowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setFollowState(selected ? STATE_FOLLOWED : STATE_FOLLOW);
    }
}
