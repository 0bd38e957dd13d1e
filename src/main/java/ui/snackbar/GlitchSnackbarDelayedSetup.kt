/*
 * Waits the 100 ms slide-in time, then reruns the glitch configuration with the given action
 * handler.
 */
package ui.snackbar

import android.view.View
import app.binding.item.GlitchSnackbarBinding
import kotlinx.coroutines.delay

suspend fun glitchSnackbarDelayedSetup(
    binding: GlitchSnackbarBinding,
    snackbar: GlitchSnackbar,
    action: (View) -> Unit,
) {
    delay(GlitchSnackbar.SLIDE_IN_DURATION.toLong())
    GlitchSnackbar.configure(binding, snackbar, action)
}
