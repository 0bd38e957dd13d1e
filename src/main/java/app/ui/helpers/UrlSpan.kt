/*
 * Clickable span that, when clicked, passes its url and callback to openCustomTab on the clicked
 * view's context.
 */
package app.ui.helpers

import android.text.style.ClickableSpan
import android.view.View

class UrlSpan(
    val url: String,
    val callback: () -> Unit,
): ClickableSpan() {
    override fun onClick(widget: View) {
        widget.context.openCustomTab(url = url) {
            callback()
        }
    }
}
