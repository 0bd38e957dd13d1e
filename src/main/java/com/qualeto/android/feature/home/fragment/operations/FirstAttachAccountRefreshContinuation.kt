/*
 * Holds a BankAccount and, when execute is called, passes it to the presenter's attachAccount, the
 * same call FirstAttachAccountContinuation makes.
 */
package com.qualeto.android.feature.home.fragment.operations

import com.qualeto.android.domain.entity.organization.BankAccount

class FirstAttachAccountRefreshContinuation(
    private val presenter: OperationsPresenter,
    private val account: BankAccount
) {
    suspend fun execute() {
        presenter.attachAccount(account)
    }
}
