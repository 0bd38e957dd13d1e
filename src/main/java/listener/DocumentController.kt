package listener

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import com.qualeto.core.ui.widget.input.HiceFocusInputEditText

/**
 * Runs once after the next layout of an unfocused HiceFocusInputEditText: its text, cut with an
 * ellipsis to the width the field has for it, becomes the placeholder that onDraw shows instead of
 * the full text.
 */
internal class DocumentController(
    private val view: View,
    private val field: HiceFocusInputEditText,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val value = field.text ?: return
        val available = (field.width - field.totalPaddingLeft - field.totalPaddingRight).toFloat()
        if (available <= 0f) return
        field.placeholder = TextUtils.ellipsize(value, field.paint, available, TextUtils.TruncateAt.END)
        field.invalidate()
    }
}
