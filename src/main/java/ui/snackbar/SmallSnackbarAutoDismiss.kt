/*
 * Waits 2000 - 200 = 1800 ms, then, if animations are enabled, starts the 200 ms upward slide so
 * it ends at the display duration.
 */
package ui.snackbar

import android.view.View
import app.ui.helpers.ViewHelper
import kotlinx.coroutines.delay

suspend fun smallSnackbarAutoDismiss(
    view: View,
    snackbarView: SmallSnackbarView,
) {
    delay(SmallSnackbar.DISPLAY_DURATION - SmallSnackbar.SLIDE_OUT_DURATION.toLong())
    if (with(ViewHelper) { view.isAnimationEnabled() }) {
        snackbarView.onDismissed(SmallSnackbar.SLIDE_OUT_DURATION)
    }
}
