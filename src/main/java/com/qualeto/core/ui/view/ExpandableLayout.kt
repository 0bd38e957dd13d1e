/*
 * A ConstraintLayout that reveals its content by a fraction between 0 and 1. setExpansion records
 * the fraction and derives a State, then onMeasure shrinks the reported height to that fraction
 * and shifts the children up. animateExpansion and toggleExpansion either set the fraction
 * directly or drive it with a ValueAnimator. The expanded flag is saved and restored with the
 * view's instance state.
 */
package com.qualeto.core.ui.view

import androidx.core.os.bundleOf
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.animation.Interpolators
import kotlin.math.roundToInt
import androidx.core.view.children
import kotlin.jvm.internal.Ref
import app.ui.ExpandableLayoutAnimatorListener

class ExpandableLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    private var animator: ValueAnimator? = null
    /**
     * Animation length in milliseconds, read each time an animation starts.
     */
    var duration: Int = 250
    private var expansion: Float = 0.0f

    var state: State = State.COLLAPSED
    var expHeight: Int = 0

    private fun updateExpansion(animator: ValueAnimator) {
        setExpansion(animator.animatedValue as Float)
    }

    /**
     * Equal values are ignored. A value of 0 gives COLLAPSED and GONE, 1 gives EXPANDED, and
     * values in between take their state from the direction of change: going from 0.4 to 0.6
     * yields EXPANDING. requestLayout makes onMeasure apply the new fraction.
     */
    fun setExpansion(expansion: Float) {
        if (this@ExpandableLayout.expansion == expansion) return
        val delta = expansion - this@ExpandableLayout.expansion
        val nextState = when {
            expansion == 0.0f -> State.COLLAPSED
            expansion == 1.0f -> State.EXPANDED
            delta < 0 -> State.COLLAPSING
            delta > 0 -> State.EXPANDING
            else -> state
        }

        this@ExpandableLayout.visibility = if (nextState == State.COLLAPSED) View.GONE else View.VISIBLE
        state = nextState
        this@ExpandableLayout.expansion = expansion
        requestLayout()
    }

    /**
     * EXPANDING counts as expanded, so a second expand request during an expansion is ignored,
     * while a collapse request still goes through.
     */
    fun isExpanded(): Boolean = state == State.EXPANDING || state == State.EXPANDED

    fun animateExpansion(expand: Boolean, animate: Boolean) {
        if (expand != isExpanded()) {
            val expansionValue: Float = if (expand) 1.0f else 0.0f

            if (!animate) {
                setExpansion(expansionValue)
            } else {
                animator?.cancel()
                // The animation starts from the current fraction, so reversing partway continues
                // from where the layout is instead of jumping.
                animator = ValueAnimator.ofFloat(expansion, expansionValue)
                animator?.apply {
                    interpolator = if (expansionValue == 1.0f) Interpolators.easeIn else Interpolators.easeOut
                    duration = this@ExpandableLayout.duration.toLong()
                    addUpdateListener(::updateExpansion)

                    val isHasEndListener = Ref.BooleanRef()
                    addListener(ExpandableLayoutAnimatorListener(isHasEndListener,this@ExpandableLayout , expansionValue, isHasEndListener, expansionValue))

                    start()
                }
            }
        }
    }

    fun toggleExpansion(animate: Boolean) {
        // Toggles are ignored while an animation runs.
        if (animator?.isRunning != true) {
            if (isExpanded()) {
                animateExpansion(false, animate)
            } else {
                animateExpansion(true, animate)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        animator?.cancel()
        super.onConfigurationChanged(newConfig)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // expHeight holds the full, unscaled height that super measured in this pass.
        expHeight = height

        visibility = if (expansion == 0.0f && height == 0) View.GONE else View.VISIBLE

        // The final height is height minus expOffset, which equals (height * expansion) rounded.
        val expOffset = height - (height * expansion).roundToInt()

        // With height 200 and expansion 0.25, expOffset is 150: each child moves up 150 px and the
        // layout reports a height of 50 px.
        children.forEach { child ->
            child.translationY = (expOffset * -1).toFloat()
        }
        setMeasuredDimension(width, height - expOffset)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A Bundle is this view's own saved state: the expanded flag is applied without animation,
        // then the nested super state is restored. Any other state goes straight to super.
        if (state is Bundle) {
            this.setExpanded(state.getBoolean("saved_expansion"))
            super.onRestoreInstanceState(state.getParcelable("saved_state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(Pair("saved_state", super.onSaveInstanceState()), Pair(
            "saved_expansion", this.isExpanded()))
    }

    fun setExpanded(value: Boolean) {
        this.animateExpansion(value, false)
    }

    enum class State {
        COLLAPSED,
        COLLAPSING,
        EXPANDING,
        EXPANDED
    }
}
