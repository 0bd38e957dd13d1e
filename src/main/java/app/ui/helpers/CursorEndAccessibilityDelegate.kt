/*
 * Keeps the cursor out of a fixed prefix: after each text-selection-changed accessibility event, a
 * non-empty field whose selection starts inside the prefix gets its cursor moved to the prefix
 * end.
 */
package app.ui.helpers

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import kotlin.math.min

class CursorEndAccessibilityDelegate(private val editText: EditText, private val prefix: String) : View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View?, eventType: Int) {
        super.sendAccessibilityEvent(host, eventType)
        if (
            eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED &&
            editText.selectionStart < prefix.length &&
            editText.text.isNotEmpty()
        ) {
            // min keeps the position within the text, e.g. prefix "+7" with text "+" puts the
            // cursor at 1, not 2.
            editText.setSelection(min(prefix.length, editText.text.length))
        }
    }
}
