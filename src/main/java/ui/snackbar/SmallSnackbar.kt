/*
 * Material transient bottom bar type for small snackbars; its companion keeps the 2000 ms display
 * and 200 ms slide-out times the auto-dismiss subtracts.
 */
package ui.snackbar

import android.view.ViewGroup
import app.ui.snackbar.SnackbarCallback
import com.google.android.material.snackbar.BaseTransientBottomBar

class SmallSnackbar(
    parent: ViewGroup,
    content: ViewGroup,
    contentViewCallback: SnackbarCallback,
) : BaseTransientBottomBar<SmallSnackbar>(parent, content, contentViewCallback) {
    companion object {
        const val DISPLAY_DURATION = 2_000
        const val SLIDE_OUT_DURATION = 200
    }
}
