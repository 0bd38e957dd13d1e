package app.arrears.ui

import app.adapter.ArrayListBase
import app.adapter.BaseAdapter
import com.qualeto.android.domain.entity.event.Event

/**
 * Passes the adapters unchanged to ArrayListBase, typed for main arrears lists.
 */
internal class ArrearsEventList(
    adapters : Array<BaseAdapter<List<Event.Arrears.MainArrear>>>
) : ArrayListBase<List<Event.Arrears.MainArrear>>(
    adapters
)
