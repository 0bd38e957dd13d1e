/*
 * Bridges Material bar lifecycle events to the message view: showing plays a 200 ms slide-in, and
 * dismissal is ignored.
 */
package ui.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar

class MessageSnackbarCallback(
    private val snackbarView: MessageSnackbarView,
) : BaseTransientBottomBar.BaseCallback<MessageSnackbar>() {
    override fun onDismissed(transientBottomBar: MessageSnackbar?, event: Int) = Unit

    override fun onShown(transientBottomBar: MessageSnackbar?) {
        snackbarView.onLayoutChanged(0, 200)
    }
}
