package app.state

import com.qualeto.android.domain.entity.client.ClientDetails
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds a single state value (the client details), null until the first load.
 */
class StateHolder {
    @JvmField
    val state = MutableStateFlow<ClientDetails?>(null)
}
