package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sollavex.jrkq.common.utils.ImgLoadUtil;

/** The avatar of the anchor covering a match, marked (activated) while the match is live. */
public class ScoreAnchor2View extends AppCompatImageView {
    public ScoreAnchor2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchor(String avatar) {
        ImgLoadUtil.loadCircleImage(getContext(), avatar, this);
    }

    public void setLiving(boolean living) {
        setActivated(living);
    }
}
