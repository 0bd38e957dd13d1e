/*
 * Shows a GlitchSnackbar over the activity's content view with the given message, passing
 * onDismiss, or an empty lambda, to it; an empty message shows nothing.
 */
package app.ui.helpers

import android.view.View
import app.ui.screen.BaseActivity
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ui.snackbar.GlitchSnackbar

fun BaseActivity.showSnackbar(
    message: String,
    themeMode: ThemeMode,
    onDismiss: (() -> Unit)? = null
) {
    if (message.isNotEmpty()) {
        val view = findViewById<View>(android.R.id.content)!!
        // A fresh scope on the main dispatcher is made for each call, and its SupervisorJob keeps
        // one failed child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val snackbar = GlitchSnackbar.make(
            view,
            scope,
            message,
            null,
            null,
            {},
            onDismiss ?: {}
        )
        // make can return null, and then nothing is shown.
        snackbar?.show()
    }
}
