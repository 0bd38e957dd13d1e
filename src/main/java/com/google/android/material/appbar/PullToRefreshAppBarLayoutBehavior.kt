/*
 * Extends the Material app bar behavior so that pulling down past the top becomes a top margin on
 * the app bar and drives a refresh header. Touch and nested-scroll callbacks set the dragging flag
 * and the pulling state, and setHeaderTopBottomOffset grows or shrinks pullOffset and reports
 * progress to the bound header. On release, animateToState settles pullOffset at refreshThreshold
 * or 0 through one reused ValueAnimator, and that animator's listener records the final state. The
 * RefreshHeaderCallback methods let outside code bind the header, switch offset tracking on or off
 * and request either settle target.
 */
package com.google.android.material.appbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import app.format.AppHelper
import app.ui.refresh.RefreshHeaderCallback
import app.refresh.RefreshOffsetListener
import app.support.Helpers

/** AppBarLayout.Behavior implementation with pull-to-refresh functionality */
@Suppress("TooManyFunctions")
class PullToRefreshAppBarLayoutBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.Behavior(context, attrs),
    RefreshHeaderCallback {

    /**
     * Set on touch-down or nested-scroll start and cleared on touch-up, cancel or scroll stop. While true,
     * animateToState only records the state and does not animate.
     */
    var dragging = false

    /**
     * Pull distance in pixels that setHeaderTopBottomOffset writes into the app bar's top margin;
     * it also decides the settle target on release.
     */
    var pullOffset = 0

    /**
     * A release at or beyond this distance settles on state 2 instead of 1. It is also the divisor
     * for header progress, so progress reaches 1 exactly here.
     */
    @Suppress("MagicNumber")
    val refreshThreshold = AppHelper.dpToPx(152)

    /**
     * Captured in layoutChild and used as the upper bound passed to Helpers.clamp for pullOffset.
     */
    var parentHeight = 0
    var appBarLayout: AppBarLayout? = null

    // Header state: 1 and 2 are the settle targets, 3 is set while pulling, 4 while animating
    @JvmField
    var refreshState: Int = 1

    /**
     * Cleared by setRefreshing(false). While it is false, setHeaderTopBottomOffset leaves
     * pullOffset and the margin untouched and only calls super.
     */
    var refreshEnabled = true

    var headerView: RefreshHeaderView? = null
    /**
     * Created by the first animateToState that needs motion and reused after that. A touch move, a
     * vertical nested scroll or a new animateToState cancels a running animation.
     */
    var offsetAnimator: ValueAnimator? = null
    var animatorListener: AnimatorStateListener? = null

    override fun canDragView(view: AppBarLayout?): Boolean = true

    override fun M(): Boolean = true

    /**
     * Updates the refresh state, then passes the same event to the base implementation, so base
     * dragging still happens.
     */
    override fun A(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
            }

            MotionEvent.ACTION_MOVE -> {
                // A move means the user is pulling again, so the state becomes 3 and any settle
                // animation stops.
                setRefreshState(3)
                if (offsetAnimator?.isRunning == true) {
                    offsetAnimator?.cancel()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Example: with a 456 px threshold, a release at pullOffset 500 picks 2 and a
                // release at 300 picks 1. dragging is cleared first so that animateToState
                // animates instead of only recording the state.
                animateToState(
                    if (pullOffset >= refreshThreshold) {
                        2
                    } else {
                        1
                    },
                )
            }
        }

        return super.A(parent, child, ev)
    }

    public override fun layoutChild(parent: CoordinatorLayout, child: AppBarLayout, layoutDirection: Int) {
        // Stores the app bar and the parent height for the offset code, then lets the
        // CoordinatorLayout lay the child out.
        this.appBarLayout = child
        this.parentHeight = parent.height
        parent.onLayoutChild(child, layoutDirection)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        // Applies only to finger-driven scrolls. A positive dy while the bar is still pulled down
        // means the user is pushing it back up, which still counts as state 3.
        if (type == ViewCompat.TYPE_TOUCH && dy > 0 && pullOffset > 0) {
            setRefreshState(3)
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        // Unconsumed negative dy from a touch means the content is at its top and the user is
        // pulling down.
        if (type == ViewCompat.TYPE_TOUCH && dyUnconsumed < 0) {
            setRefreshState(3)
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
            consumed,
        )
    }

    @Suppress("ReturnCount")
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean {
        dragging = true

        // Only vertical scrolls interrupt a settle animation; dragging was already set above for
        // every axis.
        if ((nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            if (offsetAnimator?.isRunning == true) {
                offsetAnimator?.cancel()
            }
        }

        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        type: Int,
    ) {
        dragging = false
        // Uses the same rule as touch-up. type is not checked, so the stop of a fling also settles
        // the header.
        animateToState(
            if (pullOffset >= refreshThreshold) {
                2
            } else {
                1
            },
        )
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    override fun setHeaderTopBottomOffset(
        coordinatorLayout: CoordinatorLayout,
        header: AppBarLayout,
        newOffset: Int,
        minOffset: Int,
        maxOffset: Int,
    ): Int {
        // While the settle animator runs, scroll offsets do not change pullOffset, so scrolling
        // cannot fight the animation. The base offset is still applied below.
        if (refreshEnabled && (offsetAnimator == null || offsetAnimator?.isRunning == false)) {
            // Also runs for negative offsets once a pull exists, so scrolling back shrinks it.
            // Example: newOffset 90 adds 30 and newOffset -60 removes 20. Values from -2 to 2
            // truncate to 0 and change nothing.
            if (newOffset > 0 || pullOffset > 0) {
                if (pullOffset <= parentHeight) {
                    // The header moves at a third of the scroll distance
                    val consumed = (newOffset / 3f).toInt()
                    pullOffset += consumed
                    pullOffset = Helpers.clamp(pullOffset, 0, parentHeight)
                    // Progress can exceed 1: with a 456 px threshold, a pull of 684 px gives 1.5.
                    headerView?.setProgress(pullOffset.toFloat() / refreshThreshold)
                    val layoutParams = header.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = pullOffset
                    header.layoutParams = layoutParams
                }
            }
        }

        return super.setHeaderTopBottomOffset(coordinatorLayout, header, newOffset, minOffset, maxOffset)
    }

    @Suppress("MagicNumber")
    fun animateToState(targetState: Int) {
        val currentOffset = pullOffset
        val endValue = if (targetState == 2) refreshThreshold else 0
        // Nothing animates when pullOffset is already at the end value or the user is still
        // dragging; the target state is set directly instead.
        if (currentOffset == endValue || dragging) {
            setRefreshState(targetState)
        } else {
            setRefreshState(4)

            if (offsetAnimator == null) {
                offsetAnimator = ValueAnimator()
                offsetAnimator?.duration = 200L
                offsetAnimator?.interpolator = DecelerateInterpolator()
                offsetAnimator?.addUpdateListener(RefreshOffsetListener(this))
                animatorListener = AnimatorStateListener(targetState)
                offsetAnimator?.addListener(animatorListener)
            } else {
                if (offsetAnimator?.isRunning == true) {
                    // Cancelling fires the listener's cancel and end callbacks for the old target,
                    // and the cancelled flag makes the end callback ignore it. The target is
                    // updated afterwards, and start clears the flag.
                    offsetAnimator?.cancel()
                }

                animatorListener?.targetState = targetState
            }

            // Starts from the current pullOffset, so an interrupted pull or settle continues from
            // where it is.
            offsetAnimator?.setIntValues(currentOffset, endValue)
            offsetAnimator?.start()
        }
    }

    fun setRefreshState(state: Int) {
        // A repeated state is ignored, so the header is notified only of real changes.
        if (state != refreshState) {
            refreshState = state
            headerView?.onStateChanged(state)
        }
    }

    override fun onRefreshReset() {
        animateToState(1)
    }

    override fun bindHeaderView(headerView: RefreshHeaderView) {
        this.headerView = headerView
    }

    override fun onRefreshFinished() {
        animateToState(2)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Only toggles offset tracking in setHeaderTopBottomOffset; it starts no animation and
        // changes no state.
        this.refreshEnabled = refreshing
    }

    /**
     * An inner class so that onAnimationEnd can call setRefreshState. targetState is mutable
     * because one instance serves every animation.
     */
    inner class AnimatorStateListener(var targetState: Int) : AnimatorListenerAdapter() {
        var cancelled = false

        override fun onAnimationStart(animation: Animator) {
            cancelled = false
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                setRefreshState(targetState)
            }
        }
    }
}
