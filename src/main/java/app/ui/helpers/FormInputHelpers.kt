package app.ui.helpers

import android.content.res.Resources
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.NestedScrollView

/** Pads the view by the status bar's height (its top inset). */
fun View.applyStatusBarInsets() = ViewHelper.applyInsetsPadding(this, 0, 1)

/** Hides the keyboard (and clears the focus) as soon as the form is scrolled. */
fun NestedScrollView.hideKeyboardOnScroll() =
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, y, _, oldY ->
        if (y != oldY) ViewHelper.hideKeyboard(0, v, true)
    })

/** The same for a plain ScrollView (the invoice product screen). */
fun android.widget.ScrollView.hideKeyboardOnScroll() =
    setOnScrollChangeListener { v, _, y, _, oldY -> if (y != oldY) ViewHelper.hideKeyboard(0, v, true) }

/** Runs [action] with the keyboard's visibility now and on each change. */
fun View.doOnKeyboardVisibilityChanged(action: (Boolean) -> Unit) = ViewHelper.observeImeVisibility(this, action)

/** Runs [action] when the keyboard's Done key is pressed in this field. */
fun EditText.setOnDoneAction(action: () -> Unit) = setOnEditorActionListener { _, actionId, _ ->
    (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) action() }
}

/** The resources of the view's context. */
val View.viewResources: Resources get() = resources
