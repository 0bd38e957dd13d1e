/*
 * Shows a client-limit info dialog with an understand button; nothing happens when the presenter
 * has no view state attached.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.qualeto.android.R

private class ShowCheckBankErrorEight(private val presenter: SbpBankSearchPresenter) {
    operator fun invoke() {
        presenter.viewState?.showInfoDialog(
            R.string.error_title_client_limit,
            R.string.error_message_client_limit,
            positiveButtonText = R.string.btn_understand
        )
    }
}
