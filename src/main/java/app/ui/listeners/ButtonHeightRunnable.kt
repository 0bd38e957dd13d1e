/*
 * When run, gives the button a new layout height and assigns the params back so the view picks up
 * the change.
 */
package app.ui.listeners

import android.view.ViewGroup
import com.qualeto.core.ui.widget.TextButton
import app.format.AppHelper

class ButtonHeightRunnable(private val button: TextButton, private val height: Int) : Runnable {
    override fun run() {
        val oldState = TextButton.DEFAULT_FLAGS
        val layoutParams = button.layoutParams as ViewGroup.LayoutParams
        // WRAP_CONTENT (-2) is replaced by the default height of 56dp.
        layoutParams.height = if (height == -2) {
            AppHelper.dpToPx(56)
        } else {
            height
        }
        // Reassigning the params, not only mutating them, makes the view request a new layout.
        button.layoutParams = layoutParams
    }
}
