package extensions

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Undoes a full-screen overlay (layout behind a transparent navigation bar, see the card
 * PinCodeFragment): the system bars go back to the stable layout and the navigation bar colour
 * fades to the theme's window background. Does nothing once the fragment has no activity.
 */
fun Fragment.animateOverlayToBackground() {
    val window = activity?.window ?: return
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    val background = TypedValue()
    if (!window.context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)) return
    ValueAnimator.ofObject(ArgbEvaluator(), window.navigationBarColor, background.data).apply {
        duration = 200L
        addUpdateListener { window.navigationBarColor = it.animatedValue as Int }
        start()
    }
}
