package util

import android.view.View
import android.widget.ScrollView
import android.widget.TextView

// View helpers the card-to-card screen imports from this package.

/** Scrolls to the bottom of the content. */
fun ScrollView.scrollToEnd() {
    post { fullScroll(View.FOCUS_DOWN) }
}

/** The view shown as active (its activated state). */
fun View.setActive(active: Boolean) {
    isActivated = active
}

/** The drawable at the start of the text. */
fun TextView.setDrawable(drawableRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}
