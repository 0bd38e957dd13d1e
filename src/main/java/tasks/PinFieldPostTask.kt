package tasks

import android.widget.EditText
import app.ui.helpers.ViewHelper
import com.qualeto.core.ui.widget.HicePinView

/**
 * Posted by HicePinView after its fields were cleared: enables them, puts the focus back on the first field
 * and asks for the keyboard.
 */
class PinFieldPostTask(
    private val fields: List<EditText>,
    private val pinView: HicePinView,
) : Runnable {
    override fun run() {
        val first = fields.firstOrNull() ?: return
        // The fields a wrong code's error disabled take a new code again.
        pinView.setFieldsEnabled(true)
        first.isFocusable = true
        ViewHelper.requestFocusAndShow(first, first, 1)
    }
}
