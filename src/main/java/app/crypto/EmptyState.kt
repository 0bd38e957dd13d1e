/*
 * Holds one state flow of events, starting as an empty list.
 */
package app.crypto

import com.qualeto.android.domain.entity.event.Event
import kotlinx.coroutines.flow.MutableStateFlow

class EmptyState {
    val emptyFlow = MutableStateFlow<List<Event>>(emptyList())
}
