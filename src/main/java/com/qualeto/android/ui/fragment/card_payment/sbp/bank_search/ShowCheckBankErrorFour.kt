/*
 * Shows an info dialog asking the user to wait some minutes, with an understand button; nothing
 * happens without an attached view state.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.qualeto.android.R

private class ShowCheckBankErrorFour(private val presenter: SbpBankSearchPresenter) {
    operator fun invoke() {
        presenter.viewState?.showInfoDialog(
            R.string.error_title_wait,
            R.string.error_message_wait_minutes,
            positiveButtonText = R.string.btn_understand
        )
    }
}
