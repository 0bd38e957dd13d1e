package app.ui.helpers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

/*
 * View helpers called in extension form (view.setGone(), view.fadeOut(), ...). Where ViewHelper
 * already does the work they call it; ViewHelper in turn calls the helpers written here.
 */

/** Lift, in dp, of a pressed view. */
private const val PRESS_LIFT_DP = 4f

/** Duration of the press lift animation, in ms. */
private const val PRESS_LIFT_DURATION = 100L

/**
 * The theme's selectable-item drawable (a ripple), or null when the theme has none.
 */
private fun View.selectableItemDrawable(): Drawable? {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) return null
    return if (value.resourceId != 0) ContextCompat.getDrawable(context, value.resourceId) else null
}

/**
 * Raises the view while it is pressed and lowers it on release. Clicks are not affected.
 */
fun View.setPressLift() {
    val lift = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PRESS_LIFT_DP, resources.displayMetrics)
    stateListAnimator = StateListAnimator().apply {
        addState(
            intArrayOf(android.R.attr.state_pressed),
            ObjectAnimator.ofFloat(this@setPressLift, View.TRANSLATION_Z, lift).setDuration(PRESS_LIFT_DURATION)
        )
        addState(
            intArrayOf(),
            ObjectAnimator.ofFloat(this@setPressLift, View.TRANSLATION_Z, 0f).setDuration(PRESS_LIFT_DURATION)
        )
    }
}

/** Puts the theme's ripple behind the view's content. */
fun View.setDefaultBackground() {
    background = selectableItemDrawable()
}

/**
 * Puts the theme's ripple over the view's content. The arguments some callers pass (a dimension
 * and flags) do not change the ripple.
 */
fun View.setRipple(dimenRes: Int = 0, typeMask: Int = 0) {
    foreground = selectableItemDrawable()
}

fun View.setDefaultRipple() {
    foreground = selectableItemDrawable()
}

fun View.setTransparentRipple() {
    foreground = selectableItemDrawable()
}

fun View.setRippleWithAlpha(elevationRes: Int = 0, flags: Int = 0) {
    foreground = selectableItemDrawable()
}

fun View.setRippleWithListener(dimenRes: Int = 0, flags: Int = 0) {
    foreground = selectableItemDrawable()
}

fun View.setRippleBackgroundMode(dimenRes: Int = 0, flags: Int = 0) {
    background = selectableItemDrawable()
}

fun View.setGone() = ViewHelper.setGone(this)

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean = true) {
    isVisible = visible
}

fun View.setVisibleOrGone(visible: Boolean) = ViewHelper.setVisibleOrGone(this, visible)

/**
 * Touches that reach the view stop there and do not fall through to the views behind it.
 */
fun View.setTouchBlocker() {
    isClickable = true
}

fun View.consumeTouch() = ViewHelper.consumeTouch(this)

fun View.setPressFeedback() = ViewHelper.setPressFeedback(this)

fun View.observeImeVisibility(onChanged: (Boolean) -> Unit) = ViewHelper.observeImeVisibility(this, onChanged)

/** The same, with the keyboard's height (0 when it is hidden) as the second argument. */
@JvmName("observeImeVisibilityAndHeight")
fun View.observeImeVisibility(onChanged: (Boolean, Int) -> Unit) = ViewHelper.observeImeVisibility(this) { shown ->
    onChanged(shown, androidx.core.view.ViewCompat.getRootWindowInsets(this)?.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime())?.bottom ?: 0)
}

fun View.fadeInDefault(duration: Long = 200L, onEnd: (() -> Unit)? = null) =
    ViewHelper.fadeIn(this, duration, onEnd)

fun View.fadeOut(duration: Long = 200L, onEnd: (() -> Unit)? = null, gone: Boolean = true) =
    ViewHelper.fadeOut(this, duration, onEnd, gone)

/**
 * Turns the view (an expand arrow) half a turn for the expanded state, back for the collapsed one.
 */
fun View.toggleRotation(isButtonExpanded: Boolean, isAnimated: Boolean) =
    ViewHelper.rotateHalfTurn(this, isButtonExpanded, isAnimated)

/** Focuses the view and shows the keyboard for it. */
fun View.requestFocusAndShow() = ViewHelper.requestFocusAndShow(this, this, 1)

fun View.createPulseAnimator(): ObjectAnimator = ViewHelper.createPulseAnimator(this)

/** Runs the animator only while the view is in a window: cancelled on detach, started again on attach. */
fun Animator.runWhileAttached(view: View) = view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) { if (!isStarted) start() }
    override fun onViewDetachedFromWindow(v: View) = cancel()
})

/** Hides the keyboard and clears the view's focus. */
fun View.hideKeyboard() = ViewHelper.hideKeyboard(0, this, false)

/** Loads the image at url (or a resource id) into the view; see ImageLoader.load. onSuccess runs once it is shown. */
fun ImageView.loadImage(url: Any?, placeholderResId: Int = 0, onSuccess: () -> Unit = {}) =
    ImageLoader.load(this, url, placeholderResId = placeholderResId, listener = { if (it) onSuccess() })

/** Loads uri, or contentUri when uri is null, with placeholderUri as the thumbnail; see ImageLoader.loadUri. */
fun ImageView.loadContentUri(uri: String?, placeholderUri: String?, contentUri: Uri?) =
    ImageLoader.loadUri(this, uri, placeholderUri, contentUri)

fun View.cancelAnimations() = ViewHelper.cancelAnimations(this)

fun ViewGroup.slideUp() = ViewHelper.slideUp(this)

fun ViewGroup.slideDown() = ViewHelper.slideDown(this)

fun ViewGroup.getChildViews(): ArrayList<View> = ViewHelper.getChildViews(this)

/**
 * Runs block on the main thread after delayMillis, unless the view's lifecycle ends first.
 */
fun View.runDelayed(delayMillis: Long, block: () -> Unit) = ViewHelper.launchWithLifecycle(this, delayMillis, block)

/**
 * Pads the view by the system window insets (padding resource dimenRes added); see
 * ViewHelper.applyInsetsPadding for the mask.
 */
fun View.applySystemInsets(dimenRes: Int = 0, mask: Int = 0) = ViewHelper.applyInsetsPadding(this, dimenRes, mask)

/**
 * Adds the status bar height to the view's top padding, keeping the padding it had.
 */
fun View.applyTopInsets() {
    val initialTop = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        view.updatePadding(top = initialTop + top)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/**
 * Adds the navigation bar height (and the dimension dimenRes, when given) to the view's bottom
 * padding, keeping the padding it had.
 */
fun View.applyBottomInsets(dimenRes: Int = 0) {
    val initialBottom = paddingBottom + if (dimenRes != 0) resources.getDimensionPixelSize(dimenRes) else 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.updatePadding(bottom = initialBottom + bottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
