package app.ui.helpers

import android.view.View

/**
 * Cross-fades two groups of views: [shown] are made visible and fade in while [hidden] fade out
 * and are gone at the end (ViewHelper.animateLists); then [onEnd] runs.
 */
fun crossFade(shown: List<View>, hidden: List<View>, onEnd: () -> Unit) {
    shown.forEach { it.alpha = 0f; it.visibility = View.VISIBLE }
    ViewHelper.animateLists(hidden, shown, onEnd)
}
