/*
 * Coordinator behavior that lays its child just below the parent's bottom edge and lifts it into
 * view when a vertical touch scroll overruns the end of the content. Nested scroll callbacks grow
 * or shrink dragOffset, damp it with 1 - exp(-drag / (2 * parentHeight)) and pass the result to
 * setTopAndBottomOffset. That method reports progress to the bound RefreshHeaderView and mirrors
 * the offset to a RefreshScrollBehavior found in the parent. When the scroll stops, animateToState
 * settles the child either at -triggerOffset in the refreshing state or at zero in the idle state;
 * the header later requests transitions through setState, and applyState reports each change once.
 */
package com.qualeto.core.ui.widget.refresh

import app.ui.refresh.RefreshHeaderCallback
import refreshanimation.OffsetUpdateListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.format.AppHelper
import com.qualeto.core.ui.widget.refresh.base.BaseBehavior
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

/**
 * Supports refresh layout via bottom swipe.
 */
class BottomRefreshBehavior(context: Context, attrs: AttributeSet) :
    BaseBehavior<View>(context, attrs), RefreshHeaderCallback {
    /**
     * Reused on every layout instead of allocating a new Rect.
     */
    private val bounds = Rect()

    private var refreshEnabled: Boolean = true
    private var headerView: RefreshHeaderView? = null
    private var nestedScrolling = false
    /**
     * Scroll distance accumulated past the end of the content, before damping; the visible offset
     * is derived from it.
     */
    private var dragOffset: Float = 0f
    private var offsetAnimator: ValueAnimator? = null
    private var scrollBehavior: RefreshScrollBehavior? = null

    private var maxOffset = Int.MIN_VALUE
    /**
     * The initializer also writes maxOffset, which is declared above and already initialized, so
     * both start at the value computed from 120 + 32.
     */
    private var triggerOffset = AppHelper.dpToPx(120 + 32)
        .also { maxOffset = it }
    /**
     * Captured on the first layout only and used as the damping scale afterwards, even if the
     * parent later changes height.
     */
    private var parentHeight = Int.MIN_VALUE
    private var stateListener: StateAnimatorListener? = null

    override fun layoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int) {
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams

        val left: Int = lp.leftMargin + parent.paddingLeft
        // Top edge sits at the parent's bottom, so at offset zero the child is outside the visible
        // area and negative offsets pull it up.
        val top = parent.bottom
        bounds.left = left
        bounds.right = left + child.measuredWidth
        bounds.top = top
        bounds.bottom = bounds.top + child.measuredHeight

        child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)

        val parentHeight = parent.height
        val height = child.height
        // Derived from the child's height and vertical margins only while maxOffset is still
        // unset; triggerOffset then equals it.
        if (maxOffset == Int.MIN_VALUE) {
            maxOffset = height + lp.topMargin + lp.bottomMargin
            triggerOffset = maxOffset
        }
        if (this.parentHeight == Int.MIN_VALUE) {
            this.parentHeight = parentHeight
        }

        // A scroll behavior that is not a RefreshScrollBehavior is ignored, and any earlier one is
        // kept.
        findScrollBehavior(parent)?.let {
            it as? RefreshScrollBehavior
        }?.let {
            scrollBehavior = it
        }
    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        // Progress is the fraction of maxOffset pulled: offset -200 with maxOffset 400 gives 0.5.
        // It can exceed 1 because the unclamped offset is used.
        headerView?.setProgress(-offset / maxOffset.toFloat())

        // The scroll behavior receives the unclamped offset, while this child never moves past
        // -maxOffset.
        scrollBehavior?.setTopAndBottomOffset(offset)
        val consumed = if (abs(offset) > maxOffset) {
            super.setTopAndBottomOffset(-maxOffset)
        } else {
            super.setTopAndBottomOffset(offset)
        }
        return consumed
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (type == ViewCompat.TYPE_TOUCH) {
            // We only care about scrolls up when we're over scrolled
            if (dy < 0 && dragOffset > 0) {
                // Pulling back is consumed up to the remaining drag, which then drops to zero.
                if (abs(dy) < dragOffset) {
                    dragOffset += dy.toFloat()
                    // Consuming dy keeps the content from scrolling while the pull shrinks; with
                    // dragOffset 300 and dy -100, 200 remains.
                    consumed[1] = dy
                } else {
                    // With dy -500 and dragOffset 300, only -300 is consumed and the rest reaches
                    // the scrolling view.
                    consumed[1] = -dragOffset.toInt()
                    dragOffset = 0f
                }
                // Damped so the travel approaches but never reaches parentHeight: with
                // parentHeight 2000 and dragOffset 400, progress is 1 - e^-0.1 ≈ 0.095 and
                // topOffset is -190.
                val progress = 1 - exp(-(dragOffset / parentHeight / 2f).toDouble())
                val topOffset = -(parentHeight * progress).toInt()
                setTopAndBottomOffset(topOffset)
                applyState(STATE_PULL)
            }
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Positive dyUnconsumed is scroll the target could not take at the end of its content;
        // only touch scrolls add to the pull, so non-touch scrolls never do.
        if (type == ViewCompat.TYPE_TOUCH && dyUnconsumed > 0) {
            dragOffset += dyUnconsumed.toFloat()

            val progress = 1 - exp(-(dragOffset / parentHeight / 2f).toDouble())
            val topOffset = -(parentHeight * progress).toInt()
            setTopAndBottomOffset(topOffset)
            applyState(STATE_PULL)
        }
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
    }

    override fun onStopNestedScroll(
        parent: CoordinatorLayout,
        child: View,
        target: View,
        type: Int,
    ) {
        // Cleared before animateToState so that the state change animates instead of being applied
        // directly.
        nestedScrolling = false
        // Decided on this child's own offset, which is clamped to maxOffset; dragOffset is not
        // reset here.
        animateToState(if (abs(topAndBottomOffset)>=triggerOffset) STATE_REFRESHING else STATE_IDLE)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        val started = (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
        nestedScrolling = started && refreshEnabled

        // Any vertical start cancels a settle animation, even when refreshing is disabled and the
        // scroll is declined; the cancel keeps the pending target state from being applied.
        if (started) {
            if (offsetAnimator?.isRunning == true) offsetAnimator?.cancel()
        }
        return nestedScrolling
    }

    override fun bindHeaderView(headerView: RefreshHeaderView) {
        this.headerView = headerView
    }

    /**
     * Enables or disables pulling to refresh.
     */
    override fun setRefreshing(enabled: Boolean) {
        refreshEnabled = enabled
    }

    private fun animateToState(reqState: Int) {
        // Starts from the scroll behavior's offset when one is bound, since that behavior receives
        // the unclamped value.
        val offset = scrollBehavior?.topAndBottomOffset ?: topAndBottomOffset

        val to = if (reqState == STATE_REFRESHING) {
            triggerOffset * -1
        } else 0
        // During a nested scroll, or when already at the target, the state is applied without
        // moving the child.
        if (offset == to || nestedScrolling) {
            applyState(reqState)
        } else {
            applyState(STATE_SETTLING)
            // The animator and its state listener are created once and reused; later requests only
            // retarget the listener.
            if (offsetAnimator == null) {
                offsetAnimator = ValueAnimator().also {
                    it.duration = 200
                    it.interpolator = DecelerateInterpolator()
                    it.addUpdateListener(
                        OffsetUpdateListener(
                            TYPE_ANIMATED_REFRESH,
                            this
                        )
                    )
                    stateListener = StateAnimatorListener(reqState)
                    it.addListener(requireNotNull(stateListener))
                }
            } else {
                // Cancelling first makes the listener mark the run as cancelled, so its end
                // callback does not apply the old target; the next start clears the flag.
                if (offsetAnimator?.isRunning == true) offsetAnimator?.cancel()
                stateListener?.targetState = reqState
            }

            // Animates from the current offset to 0 or -triggerOffset, with OffsetUpdateListener
            // receiving each update.
            offsetAnimator?.setIntValues(offset, to)
            offsetAnimator!!.start()
        }
    }

    /**
     * set current state
     */
    private fun setState(value: Int) {
        // Only the two resting states may be requested; PULL and SETTLING are set internally and
        // throw here.
        if (value != STATE_IDLE && value != STATE_REFRESHING) {
            throw IllegalArgumentException("Illegal state argument: $value")
        }
        // A request matching the current state does nothing; while settling the state is SETTLING,
        // so any request restarts the animation.
        if (value != state) {
            animateToState(value)
        }
    }

    private var state: Int = STATE_IDLE

    private fun applyState(newState: Int) {
        // Repeated states are dropped so the header hears each change once.
        if (newState == state) return
        state = newState
        headerView?.onStateChanged(newState)
    }

    private companion object {
        private const val STATE_IDLE = 1
        /**
         * RefreshHeaderView compares against its own constant 2 for refreshing, so the two values
         * must stay in step.
         */
        private const val STATE_REFRESHING = 2
        private const val STATE_PULL = 3
        private const val STATE_SETTLING = 4
        private const val TYPE_ANIMATED_REFRESH = 2
    }

    /**
     * Handler for animation listener
     */
    private inner class StateAnimatorListener(var targetState: Int) : AnimatorListenerAdapter() {
        /**
         * Set by a cancel and cleared on the next start, so only an uncancelled run applies its
         * target.
         */
        private var cancelled: Boolean = false

        override fun onAnimationStart(anim: Animator) {
            cancelled = false
        }

        override fun onAnimationCancel(anim: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(anim: Animator) {
            if (!cancelled) {
                applyState(targetState)
            }
        }
    }

    fun computeDragOffset() {
        // Inverse of the damping formula, recovering the drag that yields the current offset: with
        // parentHeight 2000 and offset -190, ln(0.905) ≈ -0.0998 gives about 399.
        dragOffset = (-ln((1 + topAndBottomOffset / parentHeight.toFloat()).toDouble()) * parentHeight * 2.0)
            .toInt()
            .toFloat()
    }

    override fun onRefreshReset() {
        setState(STATE_IDLE)
    }

    override fun onRefreshFinished() {
        setState(STATE_REFRESHING)
    }
}
