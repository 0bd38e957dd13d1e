/*
 * Waits 5000 - 200 = 4800 ms so the 200 ms slide-out ends at the display duration; nothing happens
 * when animations are off.
 */
package ui.snackbar

import android.view.View
import app.ui.helpers.ViewHelper
import kotlinx.coroutines.delay

suspend fun messageSnackbarAutoDismiss(
    view: View,
    snackbarView: MessageSnackbarView,
) {
    delay(MessageSnackbar.DISPLAY_DURATION - MessageSnackbar.SLIDE_OUT_DURATION.toLong())
    if (with(ViewHelper) { view.isAnimationEnabled() }) {
        snackbarView.onDismissed(MessageSnackbar.SLIDE_OUT_DURATION)
    }
}
