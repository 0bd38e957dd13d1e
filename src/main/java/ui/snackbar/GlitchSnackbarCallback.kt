/*
 * Forwards the bar's dismissal to the snackbar's onDismissListener.
 */
package ui.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar

class GlitchSnackbarCallback(
    private val snackbar: GlitchSnackbar,
) : BaseTransientBottomBar.BaseCallback<GlitchSnackbar>() {

    override fun onDismissed(transientBottomBar: GlitchSnackbar?, event: Int) {
        snackbar.onDismissListener?.invoke()
        // Cleared after the call so a later dismissal event cannot invoke it twice.
        snackbar.onDismissListener = null
    }
}
