/*
 * Keeps the presenter's account in step with one account id: each non-null value from the
 * analytics account flow is stored on the presenter, and the screen is then refreshed on the main
 * context.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class CollectBankAccountCoroutine(
    private val presenter: SendingPresenter,
    private val accountId: String
) {

    suspend fun run() {
        presenter.analytics.observeAccount(accountId).filterNotNull()
            .collect(BankAccountCollector(presenter))
    }

    class BankAccountCollector(
        private val presenter: SendingPresenter
    ) : FlowCollector<BankAccount> {

        override suspend fun emit(value: BankAccount) {
            // The account is stored before the context switch, so the presenter already holds it
            // while the UI update waits.
            presenter.account = value
            AppUtils.withMainContext {
                UpdateAccountCoroutine(presenter, value).invoke()
            }
        }
    }
}
