package app.ui.helpers

import androidx.recyclerview.widget.RecyclerView

// Smoothly scrolls to the first item once
// and then stops observing the adapter
class ScrollOnceObserver(
    private val recyclerView: RecyclerView,
    private val scrollPosition: Int
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(itemPosition: Int, count: Int) {
        recyclerView.let {
            // Unregisters before scrolling so only the first notification scrolls; flags 2 set
            // neither ScrollBehaviour bit.
            it.adapter?.unregisterAdapterDataObserver(this)
            it.scrollToPositionSmooth(
                0,
                scrollPosition,
                2
            )
        }
    }
}
