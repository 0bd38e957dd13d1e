/*
 * Shows a bank-not-supported info dialog with an understand button as its positive action; nothing
 * happens when the presenter has no view state attached.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.qualeto.android.R

private class ShowCheckBankErrorSix(private val presenter: SbpBankSearchPresenter) {
    operator fun invoke() {
        presenter.viewState?.showInfoDialog(
            R.string.error_title_bank_not_supported,
            R.string.error_message_bank_not_supported,
            positiveButtonText = R.string.btn_understand
        )
    }
}
