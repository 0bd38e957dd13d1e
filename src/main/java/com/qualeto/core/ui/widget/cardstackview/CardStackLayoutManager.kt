/*
 * Lays out RecyclerView items as a stack of overlapping cards and turns scroll deltas into swipe
 * offsets of the top card. The scroll callbacks add deltas to dx and dy in a shared CardStackState
 * and then call layoutCards. layoutCards moves and rotates the top card by that offset and lifts
 * the cards behind by a step that shrinks as the offset grows. It also retires a top card that no
 * longer has a visible area and advances topPosition. onScrollStateChanged and
 * smoothScrollToPosition chain CardStackSmoothScroller runs until topPosition reaches
 * targetPosition. animateRewind plays a separate view animation that tilts the top card out and
 * then back.
 */
package com.qualeto.core.ui.widget.cardstackview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackSmoothScroller
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackSmoothScroller.ScrollType
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackState
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackState.Status.AutomaticSwipeAnimated
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackState.Status.AutomaticSwipeAnimating
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackState.Status.Dragging
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackState.Status.Idle
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackState.Status.ManualSwipeAnimated
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackState.Status.ManualSwipeAnimating
import com.qualeto.core.ui.widget.cardstackview.internal.CardStackState.Status.RewindAnimating
import io.sentry.internal.debugmeta.c_2
import settings.SwipeSettings
import swipe.SwipeAnimation
import swipe.SwipeAnimatorListener
import kotlin.math.abs

/**
 * The listener defaults to EMPTY; in this class only onCardPositionChanged is ever called on it.
 */
class CardStackLayoutManager(
    private val context: Context,
    private var listener: CardStackListener = CardStackListener.Empty.EMPTY
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Fixed configuration: both axes can scroll, and both manual and automatic swipes are enabled.
     */
    private val settings: SwipeSettings = SwipeSettings().apply {
        allowedDirections = Direction.HORIZONTAL
        canSwipeHorizontal = true
        canSwipeVertical = true
        swipeableMethod = SwipeableMethod.AutomaticAndManual
        swipeAnimation = SwipeAnimation(
            direction = Direction.Right,
            duration = 500,
            interpolator = AccelerateInterpolator()
        )
        rewindAnimation = c_2(Direction.Bottom, DecelerateInterpolator())
        interpolator = LinearInterpolator()
    }
    /**
     * Mutable state shared by every scroll callback and layoutCards: topPosition, the
     * targetPosition of a chained automatic scroll, the accumulated dx and dy offsets, and the
     * swipe status.
     */
    private val state = CardStackState().apply {
        status = CardStackState.Status.Idle
        targetPosition = RecyclerView.NO_POSITION
    }

    /**
     * When true, cards behind the top one animate to their new lift instead of jumping, and each
     * such animation sets isAnimating.
     */
    var animateSwipes: Boolean = false

    /**
     * While `true`, laying out the cards is skipped.
     */
    var isAnimating: Boolean = false

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun canScrollVertically(): Boolean {
        return settings.swipeableMethod.canSwipe() && settings.canSwipeVertical
    }

    override fun canScrollHorizontally(): Boolean {
        return settings.swipeableMethod.canSwipe() && settings.canSwipeHorizontal
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return null
    }

    /**
     * Every full layout pass rebuilds the stack from state, so offsets stored in state carry
     * across layouts.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        layoutCards(recycler)
    }

    /**
     * The consumed delta is subtracted from state.dy, so a reported dy of 30 moves state.dy from 0
     * to -30 and shifts the top card 30 px up; returning dy tells RecyclerView that all of it was
     * used.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Top position equals to last position
        if (this.state.topPosition == itemCount - 1) {
            return 0
        }

        // The status decides whether the delta is taken: manual states need manual swiping
        // enabled, automatic swipes need automatic swiping, rewinds are always followed, and the
        // two Animated states take nothing.
        when (this.state.status) {
            Idle,
            ManualSwipeAnimating,
            Dragging -> {
                return if (settings.swipeableMethod.canSwipeManually()) {
                    this.state.dy -= dy
                    layoutCards(recycler)
                    dy
                } else {
                    0
                }
            }
            RewindAnimating -> {
                this.state.dy -= dy
                layoutCards(recycler)
                return dy
            }
            AutomaticSwipeAnimating -> {
                return if (settings.swipeableMethod.canSwipeAutomatically()) {
                    this.state.dy -= dy
                    layoutCards(recycler)
                    dy
                } else {
                    0
                }
            }
            ManualSwipeAnimated,
            AutomaticSwipeAnimated -> return 0
        }
        return 0
    }

    /**
     * Mirrors scrollVerticallyBy on the x axis, so a reported dx of -40 raises state.dx to 40 and
     * moves the top card 40 px right.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Top position is past the last position
        if (this.state.topPosition == itemCount) {
            return 0
        }

        when (this.state.status) {
            Idle,
            ManualSwipeAnimating,
            Dragging -> {
                return if (settings.swipeableMethod.canSwipeManually()) {
                    this.state.dx -= dx
                    layoutCards(recycler)
                    dx
                } else {
                    0
                }
            }
            RewindAnimating -> {
                this.state.dx -= dx
                layoutCards(recycler)
                return dx
            }
            AutomaticSwipeAnimating -> {
                return if (settings.swipeableMethod.canSwipeAutomatically()) {
                    this.state.dx -= dx
                    layoutCards(recycler)
                    dx
                } else {
                    0
                }
            }
            ManualSwipeAnimated,
            AutomaticSwipeAnimated -> return 0
        }
        return 0
    }

    /**
     * Entering DRAGGING marks a manual drag. Reaching IDLE decides whether an automatic chain
     * continues: with no target, or once the target is reached, the status returns to Idle; below
     * the target another swipe run starts; above it a rewind run starts.
     */
    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (settings.swipeableMethod.canSwipeManually()) {
                    this.state.status = Dragging
                }
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (this.state.targetPosition == RecyclerView.NO_POSITION) {
                    this.state.status = Idle
                    this.state.targetPosition = RecyclerView.NO_POSITION
                } else if (this.state.topPosition == this.state.targetPosition) {
                    this.state.status = Idle
                    this.state.targetPosition = RecyclerView.NO_POSITION
                } else if (this.state.topPosition < this.state.targetPosition) {
                    this.state.targetPosition = this.state.targetPosition
                    // Each run aims at the current top card. If it swipes that card off screen,
                    // layoutCards advances topPosition, and the next IDLE repeats this until
                    // topPosition equals targetPosition.
                    val smoothScroller = CardStackSmoothScroller(ScrollType.AutomaticSwipe, this)
                    smoothScroller.targetPosition = this.state.topPosition
                    startSmoothScroll(smoothScroller)
                } else {
                    this.state.targetPosition = this.state.targetPosition
                    // Before a rewind, topPosition is stepped back by one so the scroller aims at
                    // the card that returns to the top.
                    this.state.topPosition--
                    val smoothScroller = CardStackSmoothScroller(ScrollType.AutomaticRewind, this)
                    smoothScroller.targetPosition = this.state.topPosition
                    startSmoothScroll(smoothScroller)
                }
            }
        }
    }

    /**
     * Jumps without animation, and only when automatic swiping is allowed, no swipe is busy and
     * the position differs from the top and lies in 0..itemCount. A position equal to itemCount
     * leaves no card to draw. The new top shows on the next layout.
     */
    override fun scrollToPosition(position: Int) {
        if (settings.swipeableMethod.canSwipeAutomatically()) {
            val itemCount = itemCount
            if (position != state.topPosition && position >= 0 && itemCount >= position && !state.status.isBusy()) {
                state.topPosition = position
                requestLayout()
            }
        }
    }

    /**
     * Uses the same guards as scrollToPosition, but records the target and starts the first run;
     * onScrollStateChanged continues the chain on each IDLE.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, rvState: RecyclerView.State, position: Int) {
        if (settings.swipeableMethod.canSwipeAutomatically()) {
            val itemCount = itemCount
            if (position != state.topPosition && position >= 0 && itemCount >= position && !state.status.isBusy()) {
                if (state.topPosition < position) {
                    state.targetPosition = position
                    val smoothScroller = CardStackSmoothScroller(ScrollType.AutomaticSwipe, this)
                    smoothScroller.targetPosition = state.topPosition
                    startSmoothScroll(smoothScroller)
                } else {
                    state.targetPosition = position
                    state.topPosition--
                    val smoothScroller = CardStackSmoothScroller(ScrollType.AutomaticRewind, this)
                    smoothScroller.targetPosition = state.topPosition
                    startSmoothScroll(smoothScroller)
                }
            }
        }
    }

    /**
     * Plays a view-level tilt of the top card and then reverses it through
     * RewindAnimationListener, without touching state or layout. The top card must be bound in rv,
     * or the !! throws.
     */
    fun animateRewind(rv: RecyclerView) {
        // The negative second control value makes the curve dip below zero first, so the card
        // briefly moves the opposite way before going out.
        val interpolator = PathInterpolator(0.52f, -0.48f, 0.43f, 1.0f)

        val startX = context.resources.getDimensionPixelSize(2131166204)
        // Negated so the card rises while it shifts sideways by startX.
        val startY = -context.resources.getDimensionPixelSize(2131166210)

        val holder = rv.findViewHolderForAdapterPosition(state.topPosition)
        val topView = holder!!.itemView

        val translateAnimation = TranslateAnimation(0f, startX.toFloat(), 0f, startY.toFloat())
        translateAnimation.duration = 500L

        // Turns 0 to 15 degrees about the card's centre over the same 500 ms as the translation.
        val rotateAnimation = RotateAnimation(
            0f,
            15f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 500L

        // Passing true makes the set's interpolator drive both child animations.
        val animationSet = AnimationSet(true)
        animationSet.interpolator = interpolator
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(rotateAnimation)
        animationSet.setAnimationListener(RewindAnimationListener(topView, startX, startY))
        topView.startAnimation(animationSet)
    }

    /**
     * Neither animation set fills after, so the view's real position never changes. The return
     * starts at the outward run's end values, which lets the card glide back to rest without a
     * jump.
     */
    class RewindAnimationListener(
        private val itemView: View,
        private val startX: Int,
        private val startY: Int
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            val translateAnimation = TranslateAnimation(startX.toFloat(), 0f, startY.toFloat(), 0f)
            val duration = 500L
            translateAnimation.duration = duration

            val rotateAnimation = RotateAnimation(
                15f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.duration = duration

            val animationSet = AnimationSet(true)
            animationSet.interpolator = DecelerateInterpolator()
            animationSet.addAnimation(translateAnimation)
            animationSet.addAnimation(rotateAnimation)

            itemView.startAnimation(animationSet)
        }
    }

    /**
     * Rebuilds the visible stack from state. It may first retire the top card, then scraps every
     * view and re-adds up to settings.visibleCount cards from topPosition, each filling the padded
     * area.
     */
    private fun layoutCards(recycler: RecyclerView.Recycler) {
        // Skipped while a lift animation runs, so the pass does not overwrite it.
        if (isAnimating) return
        state.width = width
        state.height = height

        var alreadyLayedOut = false

        val topView = findViewByPosition(state.topPosition)
        run {
            val rect = Rect()
            // The top card is retired only if it exists, getGlobalVisibleRect reports no visible
            // area, and neither its height nor its width matches the rect.
            if (topView == null || topView.getGlobalVisibleRect(rect) ||
                topView.height == rect.height() || topView.width == rect.width()
            ) {
                return@run
            }

            removeAndRecycleView(topView, recycler)

            val state = state
            val direction: Direction

            if (abs(state.dy) < abs(state.dx)) {
                if (state.dx < 0) {
                    direction = Direction.Right
                } else {
                    direction = Direction.Left
                }
            } else {
                if (state.dy < 0) {
                    direction = Direction.Bottom
                } else {
                    direction = Direction.Top
                }
            }

            // The ManualSwipeAnimated and AutomaticSwipeAnimated statuses take no further scroll
            // delta until onScrollStateChanged resets the status.
            state.status = state.status.toAnimatedStatus()
            state.topPosition++
            state.dx = 0
            // Zeroed so the new top card starts at rest.
            state.dy = 0

            // Reset target position
            if (state.topPosition == state.targetPosition) {
                state.targetPosition = RecyclerView.NO_POSITION
                // This skips re-lifting the cards behind for the rest of this pass.
                alreadyLayedOut = true
            }

            // Posted so the listener runs after this layout pass rather than inside it; it reads
            // topPosition when it runs.
            Handler(Looper.getMainLooper()).post { listener.onCardPositionChanged(state.topPosition) }
        }

        detachAndScrapAttachedViews(recycler)

        var left = paddingLeft
        var top = paddingTop
        var right = width - paddingRight
        var bottom = height - paddingBottom

        for (position in state.topPosition until state.topPosition + settings.visibleCount) {
            if (position >= itemCount) {
                continue
            }

            val child = recycler.getViewForPosition(position)

            // Adding at index 0 puts each later card beneath the earlier ones, so the top card is
            // drawn last.
            addView(child, 0)
            measureChild(child, 0, 0)

            // Every card gets the same bounds, and only translation and rotation set them apart.
            layoutDecoratedWithMargins(child, left, top, right, bottom)

            val index = position - state.topPosition
            child.rotation = 0f
            if (position == state.topPosition) {
                child.translationY = 0f
                child.translationX = 0f

                child.translationX = state.dx.toFloat()
                child.translationY = state.dy.toFloat()

                val distance = Math.sqrt((state.dx * state.dx + state.dy * state.dy).toDouble())
                // The 0.001 floor avoids dividing by zero; with both offsets 0, acos(0) gives π/2
                // and sin(π) gives about 0, so there is no rotation.
                val maxDistance = Math.max(distance, 0.001)
                val cos = Math.acos(state.dx / maxDistance)

                var rotationDistance: Double
                val rotationRadian = -0.698132
                val rotationFactor = maxDistance * (rotationRadian) / (2000)

                // From 2000 px on, the distance term stays at its 2000 px value.
                if (distance < 2000) {
                    rotationDistance = -rotationFactor * Math.sin(2 * cos)
                } else {
                    rotationDistance = -rotationRadian * Math.sin(2 * cos)
                }

                // Example: dx = dy = 707 gives a distance of about 1000, an angle of π/4, sin(π/2)
                // = 1 and a factor of about -0.349. rotationDistance is then about 0.349, and with
                // dy > 0 the rotation is about -34.9 degrees. A purely horizontal drag gives
                // sin(0) or sin(2π), so the card stays level.
                child.rotation = (rotationDistance * (if (state.dy > 0) -1 else 1) * 100).toFloat()
            } else {
                if (!alreadyLayedOut) {
                    if (!animateSwipes) {
                        child.translationY = 0.0f
                    }
                    child.translationX = 0.0f
                    // 8dp in pixels, six times
                    var translateValue =
                        ((8.0f * context.resources.displayMetrics.density + 0.5f).toInt() * 6).toFloat()
                    // With 96 px, index 1 gives trans 16 and previousTrans 0, and index 2 gives
                    // trans 32 and previousTrans 19.2.
                    val trans = if (index == 0) 0f else index * (translateValue / 6)
                    val previousTrans = translateValue / 5 * (index - 1)

                    // At index 6 the full six-step value is kept, without scaling by the drag.
                    if (index != 6) {
                        var factor = 1f
                        if (!alreadyLayedOut) {
                            val absDx = abs(state.dx)
                            val absDy = abs(state.dy)
                            // factor is the share of half the width or height dragged along the
                            // main axis, capped at 1.
                            factor = if (absDx < absDy) {
                                Math.min(absDy / (height / 2.0f), 1.0f)
                            } else {
                                Math.min(absDx / (width / 2.0f), 1.0f)
                            }
                        }
                        // Moves from trans at rest toward previousTrans at full drag; for example,
                        // index 1 with factor 0.5 gives 16 - 16 × 0.5 = 8.
                        translateValue = trans - (trans - previousTrans) * factor
                    }
                    // Negative, so the cards behind peek out above the top card.
                    val modifiedTranslationY = -translateValue
                    if (animateSwipes && index != 6) {
                        val translationRatio = if (index == 6) {
                            0f
                        } else {
                            child.translationY
                        }
                        // translationY is not reset when animateSwipes is true, so the animation
                        // starts from the value the view kept from its last placement and runs for
                        // 100 ms.
                        val animator = ValueAnimator.ofFloat(translationRatio, modifiedTranslationY)
                        animator.duration = 100L
                        animator.addUpdateListener { child.translationY = it.animatedValue as Float }
                        animator.addListener(SwipeAnimatorListener(this, child, modifiedTranslationY))
                        animator.start()
                        // Set after the animator starts, so later layoutCards passes return early
                        // while this flag is true.
                        isAnimating = true
                    } else {
                        child.translationY = modifiedTranslationY
                    }
                    child.rotation = 0F
                }
            }
        }
    }
}
