/*
 * Waits partway through display, clears the action view's click listener, then replays the glitch
 * sequence if animations are enabled.
 */
package ui.snackbar

import android.view.View
import app.binding.item.GlitchSnackbarBinding
import app.ui.helpers.ViewHelper
import kotlinx.coroutines.delay

suspend fun glitchSnackbarAutoDismiss(
    binding: GlitchSnackbarBinding,
    anchorView: View,
    snackbar: GlitchSnackbar,
) {
    // 4800 / 2 - 200 gives a 2200 ms wait.
    delay(GlitchSnackbar.DISPLAY_DURATION / 2 - 200L)
    binding.actionView.setOnClickListener(null)
    if (with(ViewHelper) { anchorView.isAnimationEnabled() }) {
        GlitchSnackbar.configure(binding, snackbar) { }
    }
}
