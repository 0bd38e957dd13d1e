/*
 * Puts the account's name and its balance with currency in the view title. Card details are shown
 * only when the account type is CARD.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import app.format.AppHelper

internal class ShowBankAccountCoroutine(private val host: SendingPresenter, private val bankAccount: BankAccount?) {

    suspend operator fun invoke() {
        host.viewState.apply {
            // A null account still gets a title, with a balance of zero.
            showTitle(bankAccount?.name, AppHelper.formatWithCurrency(bankAccount?.saldo ?: 0.0,
                bankAccount?.currency))
            if (bankAccount?.accType == AccountType.CARD) showAccount(bankAccount.cardDetails)
        }
    }

}
