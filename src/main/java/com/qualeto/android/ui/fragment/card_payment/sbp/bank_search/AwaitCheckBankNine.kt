/*
 * Invoking it only asks the presenter to hide its progress view.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

private class AwaitCheckBankNine(private val presenter: SbpBankSearchPresenter) {
    suspend operator fun invoke() {
        presenter.hideProgressView()
    }
}
