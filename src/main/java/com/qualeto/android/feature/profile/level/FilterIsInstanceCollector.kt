/*
 * Wraps a downstream collector so that only values that are DashboardItem.TrustLevel reach it, and
 * every other emitted value is dropped.
 */
package com.qualeto.android.feature.profile.level

import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector<T>(
    val downstream: FlowCollector<DashboardItem.TrustLevel>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is DashboardItem.TrustLevel) {
            downstream.emit(value)
        }
    }
}
