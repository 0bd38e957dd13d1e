package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of the view's window and drops the view's focus. */
fun View.hideSoftKeyboard(@Suppress("UNUSED_PARAMETER") withFade: Boolean = false) {
    clearFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
}
