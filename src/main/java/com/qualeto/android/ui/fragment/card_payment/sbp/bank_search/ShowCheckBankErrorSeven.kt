/*
 * Shows a check-number info dialog whose positive button uses its own check-number label; nothing
 * happens when the presenter has no view state attached.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.qualeto.android.R

private class ShowCheckBankErrorSeven(private val presenter: SbpBankSearchPresenter) {
    operator fun invoke() {
        presenter.viewState?.showInfoDialog(
            R.string.error_title_check_number,
            R.string.error_message_check_number,
            positiveButtonText = R.string.error_btn_check_number
        )
    }
}
