/*
 * Shows one bank account on the sending screen. It pushes the account's name and formatted balance
 * to the view, sends a payment when the presenter's progress holds a commission, and shows card
 * details for card accounts.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import app.format.AppHelper

class UpdateAccountCoroutine(
    private val presenter: SendingPresenter,
    private val account: BankAccount?
) {

    suspend operator fun invoke() {
        // With no account, or an account with no saldo, the balance is formatted from 0.0.
        presenter.viewState.showDialog(
            title = account?.name,
            amount = AppHelper.formatWithCodes(if (account != null) account.saldo ?: 0.0 else 0.0, account?.currencyCode, account?.currencySign, 0, 60)
        )

        // Nothing is sent while progress or its commission is null.
        presenter.progress?.commission?.let { amount ->
            presenter.sendPayment(value = amount.value, currency = amount.currency)
        }

        if (account != null && account.accType == AccountType.CARD) {
            presenter.viewState.showAccount(account.cardDetails)
        }
    }
}
