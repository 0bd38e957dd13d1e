/*
 * Waits until the toolbar has been measured with a non-zero width and height, then unregisters
 * itself and passes the toolbar height to the chat input widget as additional height.
 */
package app.net.progress

import android.view.ViewTreeObserver
import databinding.ChatPageBinding
import com.qualeto.core.ui.widget.HiceToolbar

class ToolbarLayoutListener(
    val toolbar: HiceToolbar,
    val sheet: ChatPageBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (toolbar.measuredWidth > 0 && toolbar.measuredHeight > 0) {
            toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            sheet.inputWidget.additionalHeight = toolbar.height
        }
    }

}
