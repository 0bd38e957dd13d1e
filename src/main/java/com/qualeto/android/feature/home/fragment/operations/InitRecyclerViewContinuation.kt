/*
 * Gives the view a paged operations list built for the account's number, which is null when there
 * is no account. It then starts an operations load unless the account is ACTIVE.
 */
package com.qualeto.android.feature.home.fragment.operations

import com.qualeto.android.domain.entity.organization.BankAccount

class InitRecyclerViewContinuation(
    private val presenter: OperationsPresenter,
    private val account: BankAccount?
) {
    suspend fun execute() {
        presenter.viewState?.showOperations(
            presenter.createOperationsPaging(account?.accNumber)
        )
        // A null account counts as not ACTIVE, so it also triggers the load.
        if (account?.status != BankAccount.BankAccountStatus.ACTIVE) {
            presenter.loadOperations()
        }
    }
}
