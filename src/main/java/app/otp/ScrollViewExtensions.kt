package app.otp

import android.widget.ScrollView

/**
 * Marks the scroll view activated while more content lies below its bottom edge, so a
 * state-dependent background or elevation can show that the screen scrolls on.
 */
fun ScrollView.setBottomScrollListener() {
    isActivated = canScrollVertically(1)
    setOnScrollChangeListener { view, _, _, _, _ -> view.isActivated = view.canScrollVertically(1) }
}
