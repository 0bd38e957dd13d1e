/*
 * Passes every emitted operations list, empty ones included, to the presenter's
 * showOperationsSuspend inside AppUtils.withMainContext; unlike the account collector, nothing is
 * filtered.
 */
package com.qualeto.android.feature.home.fragment.deposit

import app.util.AppUtils
import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.flow.FlowCollector

class OperationsFlowCollector(private val presenter: PendingDepositPresenter) : FlowCollector<List<Operation>> {

    override suspend fun emit(value: List<Operation>) {
        AppUtils.withMainContext {
            presenter.run { showOperationsSuspend(value) }
        }
    }
}
