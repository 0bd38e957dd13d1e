/*
 * Shows a not-registered info dialog confirmed with an OK button; nothing happens when the
 * presenter has no view state attached.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.qualeto.android.R

private class ShowCheckBankErrorFive(private val presenter: SbpBankSearchPresenter) {
    operator fun invoke() {
        presenter.viewState?.showInfoDialog(
            R.string.error_title_not_registered,
            R.string.error_message_not_registered,
            positiveButtonText = R.string.btn_ok
        )
    }
}
