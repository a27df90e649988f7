/*
 * A linear smooth scroller that takes 40% of the default scroll time and aligns the target item
 * with the list's top edge.
 */
package com.sollavex.jrkq.jrkq1

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class MatchLibSmoothScroller internal constructor(context: Context?) : LinearSmoothScroller(context) {

    override fun calculateTimeForScrolling(dx: Int): Int {
        // 自定义滚动速度，返回值越小，滚动速度越快
        return (super.calculateTimeForScrolling(dx) * 0.4f).toInt()
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
