/*
 * Lets a NestedScrollView take over a touch gesture only when the drag so far is mostly vertical,
 * has passed the touch slop, and scrolling is enabled through setNeedScroll. Each ACTION_DOWN
 * resets the movement totals, and each ACTION_MOVE adds to them before deciding. When a touch-type
 * nested scroll stops, the current scrollY is passed to onStopNestedScroll. The saved state is a
 * Bundle that holds the parent's state together with the scroll position.
 */
package com.qualeto.core.ui.widget.scroll

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView

import kotlin.math.abs

class HiceNestedScrollView(
    context: Context,
    attrs: AttributeSet
) : NestedScrollView(context, attrs, 0) {

    /**
     * Holds the needScroll value that was in force before the latest setNeedScroll call, because
     * setNeedScroll copies the old value here before overwriting it.
     */
    var previousIsNeedScroll: Boolean = true

    fun setNeedScroll(needScroll: Boolean) {
        previousIsNeedScroll = this.needScroll
        this.needScroll = needScroll
    }

    /**
     * When false, ACTION_MOVE never intercepts, so children keep the drag.
     */
    private var needScroll: Boolean = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Each total sums the absolute per-event movement since ACTION_DOWN, so back-and-forth motion
     * still adds up: moves of +5 then -5 give 10, not 0.
     */
    private var totalDeltaX = 0F
    private var totalDeltaY = 0F
    private var lastX = 0F
    private var lastY = 0F
    var animated = false
    var onStopNestedScroll: ((scrollY: Int) -> Unit)? = null

    /**
     * Type 0 is ViewCompat.TYPE_TOUCH, so the callback runs only when a finger-driven nested
     * scroll stops.
     */
    override fun stopNestedScroll(state: Int) {
        super.stopNestedScroll(state)
        when (state) {
            0 -> {
                onStopNestedScroll?.invoke(scrollY)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                totalDeltaX = 0F
                totalDeltaY = 0F
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x
                val currentY = ev.y
                // Example with a slop of 8: a move of dx 3, dy 10 gives 3 < 10 and 10 >= 8, so the
                // gesture is intercepted.
                totalDeltaX += abs(currentX - lastX)
                totalDeltaY += abs(currentY - lastY)
                lastX = currentX
                lastY = currentY

                // Intercept only mostly vertical drags past the touch slop while scrolling is enabled
                return totalDeltaX < totalDeltaY &&
                        totalDeltaY >= touchSlop &&
                        needScroll
            }
        }
        // ACTION_DOWN and all other actions also go through NestedScrollView's own intercept
        // logic; ACTION_MOVE returns above without it.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSaveInstanceState(): Parcelable {
        return bundleOf("saved_state" to super.onSaveInstanceState(), "saved_position" to intArrayOf(scrollX, scrollY))
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is Bundle -> {
                state.getIntArray("saved_position")
                // The parent gets back only its own wrapped state, not the Bundle.
                super.onRestoreInstanceState(state.getParcelable("saved_state"))
            }
            else -> super.onRestoreInstanceState(state)
        }
    }
}
