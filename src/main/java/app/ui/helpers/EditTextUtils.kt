/*
 * Null-tolerant text readers for EditText and Editable, turning blank content into "" or null and
 * trimming the rest.
 */
package app.ui.helpers

import android.text.Editable
import android.widget.EditText

fun EditText.textOf(): String = text?.toString().orEmpty()

fun EditText.trimmedText(): String = text.trim().toString()

fun Editable?.trimmedEditable(): String {
    return if (toString().isBlank()) "" else toString().trim()
}

fun Editable?.trimmedEditableOrNull(): String? {
    return if (this.toString().isBlank()) null else toString().trim()
}

fun EditText.nonEmptyText(): String? = trimmedText().takeIf { it.isNotEmpty() }

/**
 * runCatching discards any failure of setSelection, so the call never throws.
 */
fun EditText.moveCursorToEnd() {
    runCatching {
        setSelection(text.length)
    }
}
