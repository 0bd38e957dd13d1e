/*
 * Continues opening a new account by collecting the service-data flow from the presenter's
 * pbDependency. For each emitted value, it switches to the main context and hands the presenter to
 * one of two notifiers, chosen by status.
 */
package com.qualeto.android.feature.selection.ui.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Продолжение процесса открытия нового счета [AccountSelectionPresenter.onClickOpenNew].
 */
class OpenNewAccountContinuation(
    private val presenter: AccountSelectionPresenter
) {

    /**
     * Suspends until the flow completes or throws, so the caller's coroutine stays busy for as
     * long as the flow keeps emitting.
     */
    suspend operator fun invoke() {
        presenter.pbDependency.value.getServiceDataFlow()
            .collect(AccountStatusCollector(presenter))
    }

    class AccountStatusCollector(private val presenter: AccountSelectionPresenter) :
        FlowCollector<AccountingServiceData> {

        override suspend fun emit(value: AccountingServiceData) {
            // IN_PROCESS or OPENED goes to the status notifier, which gets only the presenter; any
            // other status passes the whole value to the data notifier.
            if (value.status in arrayOf(
                    AccountingServiceData.Status.IN_PROCESS,
                    AccountingServiceData.Status.OPENED
                )
            ) {
                AppUtils.withMainContext(AccountSelectionOpenNewStatusNotifier(presenter))
            } else {
                AppUtils.withMainContext(
                    AccountSelectionOpenNewDataNotifier(
                        value,
                        presenter
                    )
                )
            }
        }
    }
}
