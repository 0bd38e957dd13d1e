/*
 * Collects the operations flow for one account, passing every list to OperationsFlowCollector.
 */
package com.qualeto.android.feature.home.fragment.deposit

internal suspend fun PendingDepositPresenter.collectOperationsSuspend(accountId: String) {
    val flow = operationsRepository.create(accountId)
    flow.collect(OperationsFlowCollector(this))
}
