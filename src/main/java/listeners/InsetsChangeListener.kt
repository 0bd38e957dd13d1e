package listeners

import androidx.core.graphics.Insets

/**
 * Told the insets each time a view's window insets are applied.
 */
fun interface InsetsChangeListener {
    fun onInsetsChanged(insets: Insets)
}
