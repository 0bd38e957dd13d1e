/*
 * Links Material bar events to the small view: showing plays a 200 ms slide-in and may vibrate the
 * container, while dismissal runs the optional handler.
 */
package ui.snackbar

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar

class SmallSnackbarCallback(
    private val snackbarView: SmallSnackbarView,
    private val hapticFeedback: Boolean,
    private val container: ViewGroup,
    private val onDismiss: (() -> Unit)?,
) : BaseTransientBottomBar.BaseCallback<SmallSnackbar>() {
    override fun onDismissed(transientBottomBar: SmallSnackbar?, event: Int) {
        onDismiss?.invoke()
    }

    override fun onShown(transientBottomBar: SmallSnackbar?) {
        snackbarView.onLayoutChanged(0, 200)
        if (hapticFeedback) {
            // API 30 (R) and newer use the REJECT feedback constant, which older releases lack;
            // those fall back to LONG_PRESS.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                container.performHapticFeedback(HapticFeedbackConstants.REJECT)
            } else {
                container.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }
    }
}
