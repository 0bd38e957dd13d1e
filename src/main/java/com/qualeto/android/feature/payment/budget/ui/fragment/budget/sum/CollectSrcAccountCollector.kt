package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CollectSrcAccountCollector(
    private val presenter: SumPresenter,
) : FlowCollector<BankAccount?> {

    /**
     * Each emission, including null, is passed to the view.
     */
    override suspend fun emit(value: BankAccount?) {
        // The account shown is the payment's source: its number is what the payment is built from.
        value?.accNumber?.let { number -> presenter.stateProvider().update { it.copy(sum = it.sum.copy(accountNumber = number)) } }
        AppUtils.withMainContext { presenter.viewState.showSourceAccount(value) }
    }
}
