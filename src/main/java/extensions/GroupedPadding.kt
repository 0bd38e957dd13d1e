package extensions

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads a list of grouped rows at its top and bottom; the rows scroll under the padding.
 */
fun RecyclerView.applyGroupedPadding() {
    val padding = (8 * resources.displayMetrics.density).toInt()
    clipToPadding = false
    updatePadding(top = padding, bottom = padding)
}
