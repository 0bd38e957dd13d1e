package app.arrears.ui

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.qualeto.android.domain.entity.event.Event

/**
 * Passes the adapters unchanged to ListDelegationAdapter, typed for main arrears lists.
 */
internal class ArrearsEventList(
    vararg adapters : AdapterDelegate<List<Event.Arrears.MainArrear>>
) : ListDelegationAdapter<List<Event.Arrears.MainArrear>>(
    *adapters
)
