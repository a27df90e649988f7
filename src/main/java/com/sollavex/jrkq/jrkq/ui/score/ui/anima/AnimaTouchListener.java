package com.sollavex.jrkq.jrkq.ui.score.ui.anima;

import com.sollavex.jrkq.jrkq.ui.common.widget.PenetrateFrameLayout;

/**
 * 触摸监听
 * */
public final class AnimaTouchListener implements PenetrateFrameLayout.TouchEventListener {
}
