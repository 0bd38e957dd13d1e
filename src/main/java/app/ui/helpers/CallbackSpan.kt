/*
 * Clickable text span that runs the given callback each time it is clicked.
 */
package app.ui.helpers

import android.text.style.ClickableSpan
import android.view.View

class CallbackSpan(
    val callback: () -> Unit,
): ClickableSpan() {
    override fun onClick(widget: View) {
        callback()
    }
}
