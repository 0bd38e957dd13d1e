package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.FlowCollector

internal class OperationEventFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Only CyneNixOperation items reach downstream. Every other value, including null,
        // is silently dropped.
        if (value is DashboardItem.CyneNixOperation) {
            downstream.emit(value as T)
        }
    }
}
