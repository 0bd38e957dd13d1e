/*
 * Drives a pull-to-refresh header that is laid out above the CoordinatorLayout's top edge and slid
 * down as the user over-scrolls a scrolling sibling. Vertical touch nested scrolls that go past
 * the sibling's top add to pullOffset, and a damping curve turns that into a pixel offset;
 * scrolling back shrinks the pull first. Each offset goes to the header's progress and to the
 * sibling's RefreshScrollBehavior, while this view stops at headerHeight. On release, a reused
 * ValueAnimator settles to triggerOffset or 0, and SettleAnimatorListener commits the target state
 * unless the run was cancelled. layoutChild must run before any drag, because it sets parentHeight
 * and finds the sibling's behavior.
 */
package com.qualeto.core.ui.widget.refresh

import app.ui.refresh.RefreshHeaderCallback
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
import kotlin.math.exp
import kotlin.math.ln

class TopRefreshBehavior(
    context: Context,
    attrs: AttributeSet
) : BaseBehavior<View>(context, attrs), RefreshHeaderCallback {
    companion object {

        /**
         * Only NORMAL and REFRESHING can be requested through setState; DRAGGING and ANIMATING are
         * set internally and passed on to the header.
         */
        const val STATE_NORMAL = 1
        const val STATE_REFRESHING = 2
        const val STATE_DRAGGING = 3
        const val STATE_ANIMATING = 4

        const val ANIMATION_DURATION = 200L
    }

    private var scrollBehavior: RefreshScrollBehavior? = null

    private var state = STATE_NORMAL
    private var headerHeight = AppHelper.dpToPx(152)
    private var parentHeight = Integer.MIN_VALUE
    private val bounds = Rect()
    /**
     * Raw pull distance in pixels before damping: unconsumed downward over-scroll adds to it and
     * reverse pre-scroll takes from it.
     */
    private var pullOffset = 0f
    private var refreshEnabled = true
    private var nestedScrolling = false

    /**
     * Assigned only together with headerHeight, so it always equals it, which is also where this
     * view's own offset stops.
     */
    private var triggerOffset = headerHeight
    private var header: RefreshHeaderView? = null

    private var offsetAnimator: ValueAnimator? = null
    private var settleListener: SettleAnimatorListener? = null


    /**
     * Puts the child's bottom on the parent's top edge, so it stays hidden until an offset pulls
     * it down.
     */
    override fun layoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int) {
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams

        val left = parent.paddingLeft + lp.leftMargin
        bounds.left = left
        bounds.right = left + child.measuredWidth

        // the header sits fully above the parent's top edge
        val top = -(child.measuredHeight + lp.bottomMargin)
        bounds.top = top
        bounds.bottom = 0

        child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)

        val parentHeight = parent.height
        val headerHeight = child.height

        if (this.headerHeight == Integer.MIN_VALUE) {
            this.headerHeight = headerHeight + lp.topMargin + lp.bottomMargin
            triggerOffset = this.headerHeight
        }

        // Only the first layout's height is kept, so later parent height changes do not reach the
        // damping formulas that divide by it.
        if (this.parentHeight == Integer.MIN_VALUE) {
            this.parentHeight = parentHeight
        }

        // Looked up on every layout; if no RefreshScrollBehavior is found, the previous reference
        // stays.
        val scrollBehavior = findScrollBehavior(parent)
        if (scrollBehavior is RefreshScrollBehavior) {
            this.scrollBehavior = scrollBehavior
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        nestedScrolling = true

        // Infix and binds tighter than !=, so this reads (axes and VERTICAL) != 0.
        val started = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

        if (started) {
            // A new gesture stops a settle animation where it is; the cancel keeps the listener
            // from committing that animation's target.
            offsetAnimator?.run {
                if (isRunning) cancel()
            }
        }

        // If refreshEnabled is false the gesture is refused, and none of the drag callbacks below
        // run for it.
        nestedScrolling = started && refreshEnabled
        return nestedScrolling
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
        // Only finger-driven scrolls move the header; non-touch scroll types are ignored here and
        // in onNestedScroll.
        if (type == ViewCompat.TYPE_TOUCH) {
            // Scrolling back up while pulled shrinks the pull first. If dy is at least pullOffset,
            // the remaining pull is consumed and pullOffset drops to zero.
            if (dy > 0 && pullOffset > 0) {
                if (dy < pullOffset) {
                    pullOffset = pullOffset - dy
                    // Reporting dy as consumed keeps the sibling still while the pull retracts.
                    consumed[1] = dy
                } else {
                    consumed[1] = pullOffset.toInt()
                    pullOffset = 0f
                }
                // Offset = (1 − e^(−pull/2H))·H approaches H but never reaches it. With H = 2000
                // and pullOffset 400: 400/2000/2 = 0.1, and e^−0.1 ≈ 0.905, so the offset is about
                // 0.095·2000 = 190.
                setTopAndBottomOffset(((1 - exp((-(pullOffset / parentHeight / 2.0f)).toDouble())) * parentHeight).toInt())
                updateState(STATE_DRAGGING)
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
        if (type == ViewCompat.TYPE_TOUCH) {
            // Negative unconsumed dy is over-scroll past the sibling's top, so subtracting it
            // grows pullOffset.
            if (dyUnconsumed < 0) {
                pullOffset -= dyUnconsumed
                setTopAndBottomOffset(((1 - exp((-(pullOffset / parentHeight / 2.0f)).toDouble())) * parentHeight).toInt())
                updateState(STATE_DRAGGING)
            }
        }

        super.onNestedScroll(
            coordinatorLayout, child,
            target, dxConsumed,
            dyConsumed, dxUnconsumed,
            dyUnconsumed, type, consumed
        )
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        type: Int
    ) {
        nestedScrolling = false
        // This reads the header's offset, which is capped at headerHeight (equal to
        // triggerOffset), so a release refreshes only when the pull reached that cap.
        animateToState(if (topAndBottomOffset >= triggerOffset) STATE_REFRESHING else STATE_NORMAL)
    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        // Progress can pass 1. The header listener and the sibling get the uncapped offset and
        // only this view is clamped: with headerHeight 450 and offset 500, progress ≈ 1.11, the
        // sibling moves 500 and the header 450.
        val progress = offset.toFloat() / headerHeight
        header?.setProgress(progress)

        val scrollView = scrollBehavior
        scrollView?.setTopAndBottomOffset(offset)

        return if (offset > headerHeight) {
            super.setTopAndBottomOffset(headerHeight)
        } else super.setTopAndBottomOffset(offset)

    }

    private fun animateToState(targetState: Int) {
        val scrollView = scrollBehavior
        // The sibling's offset is uncapped, so it is the true start point when the pull went past
        // the header height.
        val currentOffset = if (scrollView != null) scrollView.topAndBottomOffset else
            topAndBottomOffset

        val newOffset = if (targetState == STATE_REFRESHING) triggerOffset else 0

        // During a gesture, or when the view is already at the target, the state changes without
        // animating.
        if (currentOffset == newOffset || nestedScrolling) {
            updateState(targetState)
            return
        }

        updateState(STATE_ANIMATING)

        var animator = offsetAnimator
        // One animator and one listener are built on first use and then reused; later calls only
        // retarget the listener.
        if (animator == null) {
            animator = ValueAnimator()
            offsetAnimator = animator

            animator.duration = ANIMATION_DURATION
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener { setTopAndBottomOffset(it.animatedValue as Int) }

            settleListener = SettleAnimatorListener(targetState).also { l ->
                animator.addListener(l)
            }

        } else {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel, so the cancel flag stops
            // the old target from being committed; onAnimationStart then clears the flag.
            if (animator.isRunning) animator.cancel()
            settleListener?.targetState = targetState
        }

        animator.setIntValues(currentOffset, newOffset)
        animator.start()
    }

    fun setState(state: Int) {
        // Throws IllegalArgumentException for any value other than NORMAL or REFRESHING; a request
        // equal to the current state does nothing.
        require(!(state != STATE_NORMAL && state != STATE_REFRESHING)) {
            "Illegal state argument: $state"
        }

        if (state != this.state) {
            animateToState(state)
        }
    }

    private fun updateState(state: Int) {
        // The header hears only real changes, so a drag's repeated DRAGGING updates notify it
        // once.
        if (state != this.state) {
            this.state = state
            header?.onStateChanged(state)
        }
    }

    fun computePullOffset() {
        // Inverts the damping curve to rebuild pullOffset from the current offset: with H = 2000
        // and offset 190, ratio ≈ 0.905 and −ln(0.905)·4000 ≈ 399.
        val ratio = 1 - topAndBottomOffset.toFloat() / parentHeight
        pullOffset = (-ln(ratio.toDouble()) * parentHeight * 2).toInt().toFloat()
    }

    override fun onRefreshReset() {
        setState(STATE_NORMAL)
    }

    override fun onRefreshFinished() {
        setState(STATE_REFRESHING)
    }

    override fun setRefreshing(refreshing: Boolean) {
        refreshEnabled = refreshing
    }

    override fun bindHeaderView(header: RefreshHeaderView) {
        this.header = header
    }

    private inner class SettleAnimatorListener(var targetState: Int) : AnimatorListenerAdapter() {

        private var cancelled = false

        override fun onAnimationStart(animation: Animator) {
            cancelled = false
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                updateState(targetState)
            }
        }

        override fun onAnimationCancel(animator: Animator) {
            cancelled = true
        }
    }
}
