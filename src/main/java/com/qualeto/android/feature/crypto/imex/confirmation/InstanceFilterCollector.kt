package com.qualeto.android.feature.crypto.imex.confirmation

import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only CyneNixImexOrderAccepted items; every other value is dropped without
 * error.
 */
internal class ImexFilter<T>(
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is DashboardItem.CyneNixImexOrderAccepted) {
            delegate.emit(value)
        }
    }
}
