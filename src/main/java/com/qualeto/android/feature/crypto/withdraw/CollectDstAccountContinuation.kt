/*
 * Loads the withdrawal's destination account and pushes each non-null emission into the
 * presenter's state and view.
 */
package com.qualeto.android.feature.crypto.withdraw

import kotlinx.coroutines.flow.FlowCollector
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms

class CollectDstAccountContinuation(
    private val presenter: WithdrawalPresenter,
    private val paymentFormId: String?
) {
    suspend fun collectDstAccount() {
        // An explicit paymentFormId wins; otherwise the recommended digital-currency account id is
        // used, which may itself be null.
        val id = paymentFormId
            ?: presenter.coinRepository.getRecommendedSrcAccount(PaymentForms.Type.DIGITAL_CURRENCY)?.accountId
        presenter.repository.observeAccount(id).collect(DstAccountCollector(presenter))
    }

    class DstAccountCollector(
        private val presenter: WithdrawalPresenter
    ) : FlowCollector<BankAccount?> {
        override suspend fun emit(value: BankAccount?) {
            // Null emissions leave bankAccount and the view untouched.
            if (value == null) return
            presenter.bankAccount = value
            // bankAccount is assigned before switching to the main context, so it is already set
            // when the view update and restriction check run.
            AppUtils.withMainContext {
                presenter.viewState.showBankAccount(value)
                presenter.onCheckRestrictions(presenter.amount, true)
            }
        }
    }
}
