/*
 * Holds the current list of operations in a state flow that starts empty.
 */
package app.state3

import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder {
    val state = MutableStateFlow<List<Operation>>(emptyList())
}
