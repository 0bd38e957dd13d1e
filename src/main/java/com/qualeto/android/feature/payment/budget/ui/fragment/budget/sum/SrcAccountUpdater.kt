/*
 * Shows the given bank account as the source account on the presenter's view when update is
 * called.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import com.qualeto.android.domain.entity.organization.BankAccount

internal class SrcAccountUpdater(
    private val presenter: SumPresenter,
    private val account: BankAccount,
) {

    fun update() {
        presenter.viewState.showSourceAccount(account = account)
    }
}
