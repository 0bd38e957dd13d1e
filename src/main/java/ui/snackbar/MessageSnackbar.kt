/*
 * Material transient bottom bar type for message snackbars; its companion holds the timings the
 * auto-dismiss code subtracts to start sliding out early.
 */
package ui.snackbar

import android.view.ViewGroup
import app.ui.snackbar.SnackbarCallback
import com.google.android.material.snackbar.BaseTransientBottomBar

class MessageSnackbar(
    parent: ViewGroup,
    content: ViewGroup,
    contentViewCallback: SnackbarCallback,
) : BaseTransientBottomBar<MessageSnackbar>(parent, content, contentViewCallback) {
    companion object {
        const val DISPLAY_DURATION = 5_000
        const val SLIDE_OUT_DURATION = 200
    }
}
