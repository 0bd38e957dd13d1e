/*
 * Header view that inflates refresh_layout and shows a Lottie animation for a refresh behavior. On
 * each layout, it looks for its RefreshHeaderCallback in its own CoordinatorLayout params, then
 * its parent's, then on an AppBarLayout inside the parent. It then binds itself and passes on
 * isEnabled. The behavior drives setProgress while pulling and onStateChanged on transitions.
 * State 2 loops the animation and calls the refresh listener once, until stopRefreshing hands
 * control back through onRefreshReset.
 */
package com.qualeto.core.ui.widget.refresh

import app.ui.refresh.RefreshHeaderCallback
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.binding.item.RefreshBinding
import app.format.AppHelper
import app.ui.helpers.LottieUtils
import styles.AttachmentStyles
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.appbar.AppBarLayout
import com.qualeto.core.ui.R
import kotlin.math.abs
import kotlin.math.min

class RefreshHeaderView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    // Public interface
    var canShow = true
        set(visible) {
            binding.header.isVisible = visible
            field = visible
        }

    // Internal state
    var refreshBehavior: RefreshHeaderCallback? = null
    /**
     * Empty by default, so a refresh can start before any listener is set.
     */
    private var refreshListener: () -> Unit = {}
    val binding: RefreshBinding
    private var translateOnProgress = false

    private var refreshing = false
    /**
     * Same distance as BottomRefreshBehavior's initial trigger offset, negated so the animation
     * sits shifted upward.
     */
    private val hiddenOffset = -AppHelper.dpToPx(120 + 32).toFloat()

    init {
        LayoutInflater.from(context).inflate(R.layout.refresh_layout, this)
        // Throws with the resource name when the layout lacks the animation view, instead of
        // failing later on a null.
        val animation = ViewBindings.findChildViewById<LottieAnimationView>(this, R.id.animation)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.animation)
            )
        binding = RefreshBinding(this, animation)

        context.theme.obtainStyledAttributes(
            attrs, AttachmentStyles.refreshHeader, 0, 0
        ).let { array ->
            if (array.hasValue(3).not()) {
                // Without style attribute 3, the animation starts shifted to hiddenOffset and
                // setProgress takes over its position.
                animation.translationY = hiddenOffset
                translateOnProgress = true
            }
            // A TypedArray must be recycled after reading.
            array.recycle()
        }
        context.theme.obtainStyledAttributes(
            attrs, AttachmentStyles.animationMargin, 0, 0
        ).let { array ->
            if (array.hasValue(0)) {
                (animation.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = array.getDimensionPixelOffset(0, 0)
                    // The changed params object is set back on the view so the new top margin
                    // takes effect.
                    animation.layoutParams = this
                }
            }
            array.recycle()
        }
    }

    fun setProgress(progress: Float) {
        if (translateOnProgress) {
            // Clamped so the translation stops at zero: with hiddenOffset -400, progress 0.5 gives
            // -200, and any progress of 1 or more gives 0.
            val progressClamp = min(progress, 1f)
            binding.animation.translationY =
                hiddenOffset + (abs(hiddenOffset) * (progressClamp))
            // Visibility uses the unclamped progress, so the view hides once the pull returns to
            // zero or below.
            binding.animation.isVisible = progress > 0
        }
    }

    /**
     * Carry out state change. When state is refreshing, start the animation and notify the listener.
     * @param state state to carry out.
     */
    fun onStateChanged(state: Int) {
        // While refreshing, every further state is ignored, so the listener runs once per refresh;
        // only state 2 is acted on.
        if (refreshing.not()) {
            when (state) {
                STATE_REFRESHING -> {
                    refreshing = true
                    binding.animation.apply {
                        repeatCount = LottieDrawable.INFINITE
                    }
                    LottieUtils.play(binding.animation)
                    refreshListener()
                }
            }
        }
    }

    /**
     * Stop refreshing and inform behaviour.
     */
    fun stopRefreshing() {
        refreshing = false
        // The behavior's reset requests the idle state, which animates its child back to zero.
        refreshBehavior?.onRefreshReset()
        // Removes the infinite repeat set when refreshing started.
        binding.animation.repeatCount = 0
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!findCallback(layoutParams) && !findCallback((parent as View).layoutParams)) {
            findAppBarLayoutCallback()?.let {
                refreshBehavior = it
            }
        }
        // Binding again on every layout re-sends isEnabled, so enabling or disabling this view
        // reaches the behavior on its next layout.
        refreshBehavior?.bindHeaderView(this)
        refreshBehavior?.setRefreshing(isEnabled)
    }

    /**
     * Takes the refresh callback from the behavior of the given params, if any.
     * @return whether a callback is bound.
     */
    private fun findCallback(params: ViewGroup.LayoutParams?): Boolean {
        if (params !is CoordinatorLayout.LayoutParams) return false
        val behavior = params.behavior
        if (behavior is RefreshHeaderCallback) {
            refreshBehavior = behavior
        }
        // Checks the field, not this behavior, so a callback bound on an earlier layout also
        // counts as found.
        return refreshBehavior != null
    }

    /**
     * allViews walks the parent and all its descendants, so the first AppBarLayout anywhere under
     * the parent is used.
     */
    private fun RefreshHeaderView.findAppBarLayoutCallback(): RefreshHeaderCallback? {
        (parent as View).allViews.firstOrNull { it is AppBarLayout }?.let { appBar ->
            (appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
                return it.behavior as? RefreshHeaderCallback
            }
        }
        return null
    }

    fun setOnRefreshListener(onRefreshListener: () -> Unit) {
        this.refreshListener = onRefreshListener
    }

    private companion object {
        private const val STATE_REFRESHING = 2
    }
}
