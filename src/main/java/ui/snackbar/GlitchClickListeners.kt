package ui.snackbar

import android.view.View
import app.binding.item.GlitchSnackbarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The action text of a GlitchSnackbar: stops the auto-dismiss job, runs the action and closes the
 * snackbar.
 */
class GlitchTextClickListener(
    private val autoDismissJob: Job,
    private val snackbar: GlitchSnackbar,
    private val binding: GlitchSnackbarBinding,
    private val scope: CoroutineScope,
    private val onAction: (View) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        autoDismissJob.cancel()
        onAction(view)
        snackbar.dismiss()
    }
}

/**
 * A tap anywhere on a GlitchSnackbar: stops the auto-dismiss job and closes the snackbar.
 */
class GlitchLayoutClickListener(
    private val autoDismissJob: Job,
    private val binding: GlitchSnackbarBinding,
    private val snackbar: GlitchSnackbar,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        autoDismissJob.cancel()
        snackbar.dismiss()
    }
}
