package app.ui.helpers

import androidx.recyclerview.widget.RecyclerView

// Provides a simple way to implement a data observer that
// passes the reported item range to the callback
class ItemRangeObserver(val callback: (Int, Int) -> Unit) : RecyclerView.AdapterDataObserver() {
    /**
     * Only this range notification is forwarded; others keep the base class behaviour.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        callback(positionStart, itemCount)
    }
}
