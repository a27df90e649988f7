/*
 * Lets a view be dragged vertically by touch, never above translation 0, and on release animates
 * it over 300 ms to the top, to the bottom of the fragment's filterLayoutContainer, or back to
 * where the drag began. It shares state with MatchLibFragment through the lateinit fragment, which
 * must be assigned before any move or release event arrives or the access throws. The fragment's
 * dragHintView is shown while moving and hidden once a downward or snap-back animation ends.
 */
package com.sollavex.jrkq.jrkq1

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat

/**
 * 上下拖动视图的触摸监听
 */
class MatchLibDragViewListener : View.OnTouchListener {
    /**
     * Screen-relative rawY at touch-down; rawY does not shift as the view itself translates, so
     * later deltas stay consistent.
     */
    private var startY = 0f
    private var startTranslationY = 0f
    private var dismissDistance = 0f
    lateinit var fragment: MatchLibFragment

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.rawY
                startTranslationY = v.translationY
                ViewCompat.setElevation(v, 16f)
                ViewCompat.setTranslationZ(v, 16f)
                // Stops the parent from intercepting the gesture mid-drag; the release branch
                // hands interception back.
                v.parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (fragment.dragHintView == null || fragment.dragHintView!!.visibility != View.VISIBLE) {
                    fragment.dragHintView?.visibility = View.VISIBLE
                }
                val dy = event.rawY - startY
                // Clamps at the top edge, e.g. start 0 and dy -50 gives 0 rather than -50.
                if (startTranslationY + dy <= 0) {
                    v.translationY = 0f
                } else {
                    v.translationY = startTranslationY + dy
                }
                ViewCompat.setElevation(v, 0f)
                ViewCompat.setTranslationZ(v, 0f)
                val transX = Math.abs(v.translationY - startTranslationY)
                // Returning false lets the view's own touch handling also see each move event.
                return false
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val transX = Math.abs(v.translationY - startTranslationY)
                // Only a move farther than dismissDistance snaps to an end; anything shorter
                // animates back to startTranslationY.
                if (transX > dismissDistance) {
                    // A negative net move goes to 0; otherwise the target is
                    // filterLayoutContainer's bottom, and the !! throws if that container is null.
                    if (v.translationY - startTranslationY < 0) {
                        // 向上拖动时回到顶部
                        ObjectAnimator.ofFloat(v, "translationY", v.translationY, 0f)
                            .setDuration(300)
                            .start()
                    } else {
                        // 向下拖动时移到筛选区底部并隐藏提示
                        ObjectAnimator.ofFloat(
                            v, "translationY", v.translationY, fragment.filterLayoutContainer?.bottom!!
                                .toFloat()
                        )
                            .setDuration(300)
                            .start()
                        // The 300 ms delay matches the animation length, so the hint disappears
                        // when the view lands.
                        if (fragment.dragHintView != null) {
                            fragment.dragHintView!!.postDelayed({
                                fragment.dragHintView?.visibility = View.GONE
                            }, 300)
                        }
                    }
                } else {
                    // 位置回到最初位置
                    ObjectAnimator.ofFloat(
                        v,
                        "translationY",
                        v.translationY,
                        startTranslationY
                    ).setDuration(300).start()
                    // A drag that began from a lowered position hides the hint after snapping
                    // back; one that began at 0 leaves the visibility set during ACTION_MOVE.
                    if (startTranslationY != 0f) {
                        if (fragment.dragHintView != null) {
                            fragment.dragHintView!!.postDelayed({
                                fragment.dragHintView?.visibility = View.GONE
                            }, 300)
                        }
                    }
                }
                v.getParent().requestDisallowInterceptTouchEvent(false)
                return true
            }
            else -> {}
        }
        // Other actions are not consumed.
        return false
    }

}
