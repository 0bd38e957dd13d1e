package app.settings.store

import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.flow.MutableStateFlow

class DefaultSettingsHolder {
    /**
     * The initial value is an empty list wrapped in a MutableStateFlow.
     */
    val defaultState = MutableStateFlow(emptyList<Operation>())
}
