package app.arrears.ui

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as ArrayListBase
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import com.qualeto.android.domain.entity.event.Event

/**
 * Passes the adapters unchanged to ArrayListBase, typed for main arrears lists.
 */
internal class ArrearsEventList(
    vararg adapters : BaseAdapter<List<Event.Arrears.MainArrear>>
) : ArrayListBase<List<Event.Arrears.MainArrear>>(
    *adapters
)
