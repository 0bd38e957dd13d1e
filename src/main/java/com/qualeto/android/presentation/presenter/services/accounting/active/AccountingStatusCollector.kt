/*
 * Collects the interactor's service data flow and, for every emitted snapshot, null included, runs
 * AccountingStateUpdate inside the main context.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import kotlinx.coroutines.flow.FlowCollector

class AccountingStatusCollector(
    private val presenter: ForTodayPresenter,
) {

    /**
     * This suspends until the flow completes or the coroutine is cancelled.
     */
    suspend fun run() {
        val flow = presenter.accountingInteractor.getServiceDataFlow()
        flow.collect(AccountingStatusEmitter(presenter))
    }

    class AccountingStatusEmitter(
        private val presenter: ForTodayPresenter,
    ) : FlowCollector<AccountingServiceData?> {

        override suspend fun emit(value: AccountingServiceData?) {
            AppUtils.withMainContext {
                AccountingStateUpdate(
                    data = value,
                    presenter = presenter
                ).run()
            }
        }
    }
}
