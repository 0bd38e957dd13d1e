/*
 * Hands every business account emission to AccountCollector, suspending while the flow collects.
 */
package com.qualeto.android.payments.ui

@Suppress("FunctionName")
suspend fun CollectDataSuspend(presenter: PaymentsPresenter) {
    presenter.bankAccountRepository.getBusinessAccountFlow().collect(AccountCollector(presenter))
}
