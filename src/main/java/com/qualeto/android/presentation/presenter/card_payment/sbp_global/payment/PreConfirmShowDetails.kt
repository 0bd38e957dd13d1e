/*
 * Shows the tabs and account name from a successful pre-confirm result, clears the message,
 * enables submit and hides progress.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.bank.PreConfirm
import app.payment.PaymentItem
import app.crypto.result.Result

internal fun PaymentPresenter.preConfirmShowDetails(ruleItems: List<PaymentItem>, result: Result<PreConfirm>) {
    viewState?.showTabs(ArrayList(ruleItems))
    viewState?.showMessage(null)
    // Any result other than Result.Success throws at this cast; a null stan is shown as an empty
    // string.
    viewState?.showAccountName((result as Result.Success).data.stan.orEmpty())
    viewState?.setSubmitEnabled(true)
    viewState?.setProgressVisible(false)
}
