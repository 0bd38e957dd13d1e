/*
 * Follows the same service data flow as the accounting status collector, but it only reports
 * whether the account is opened. Each non-null snapshot goes to OpenedStatusUpdate inside the main
 * context.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import kotlinx.coroutines.flow.FlowCollector

class CheckAccountStatusCollector(
    private val presenter: ForTodayPresenter,
) {

    suspend fun run() {
        val flow = presenter.accountingInteractor.getServiceDataFlow()
        flow.collect(CheckAccountStatusEmitter(presenter))
    }

    class CheckAccountStatusEmitter(
        private val presenter: ForTodayPresenter,
    ) : FlowCollector<AccountingServiceData?> {

        override suspend fun emit(value: AccountingServiceData?) {
            // Null snapshots are dropped, so the view keeps the opened flag it was last given.
            value?.let {
                AppUtils.withMainContext {
                    OpenedStatusUpdate(
                        data = it,
                        presenter = presenter
                    ).run()
                }
            }
        }
    }
}
