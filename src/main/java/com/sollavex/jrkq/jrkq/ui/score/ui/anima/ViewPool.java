/*
 * Contract for a cache of reusable views: take one with get, hand it back with recycle.
 */
package com.sollavex.jrkq.jrkq.ui.score.ui.anima;

import android.view.View;

/**
 * @Description  视图缓存池
 *
 */
public interface ViewPool {

    View get();

    void recycle(View view);
}
