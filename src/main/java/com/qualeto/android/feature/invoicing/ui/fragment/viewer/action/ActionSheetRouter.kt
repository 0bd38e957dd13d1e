package com.qualeto.android.feature.invoicing.ui.fragment.viewer.action

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Carries what the action sheet ends with to whoever opened it: the chosen action (if any) and
 * that the sheet is closed.
 */
class ActionSheetRouter {

    private val _action = MutableStateFlow<ActionBottomSheet.Action?>(null)
    val action: StateFlow<ActionBottomSheet.Action?> = _action

    private val _closed = MutableStateFlow(false)
    val closed: StateFlow<Boolean> = _closed

    fun send(action: ActionBottomSheet.Action) {
        _action.value = action
    }

    fun close() {
        _closed.value = true
    }
}
