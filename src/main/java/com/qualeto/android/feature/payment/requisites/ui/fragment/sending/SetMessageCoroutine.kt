/*
 * Picks one status message for the sending step from the amount, the presenter's account and its
 * payment state. It also enables or disables the button to match, then hands the text to the view.
 * The first matching branch wins, so the order of the checks sets the priority: an amount of -1.0
 * is checked before the account and balance checks, which come before the null and zero cases.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import app.format.AppHelper
import app.model.Currency2

internal class SetMessageCoroutine(
    private val presenter: SendingPresenter,
    private val amount: Double?,
    private val message: String?,
    private val currency: Currency2,
) {
    fun run() {
        val view = presenter.viewState
        val context = presenter.context
        val msg = when {
            this.amount == -1.0 -> {
                view.setButtonEnabled(true)
                context.getString(2132019246)
            }
            !SendingPresenter.isAccountUsable(presenter.account) -> {
                view.setButtonEnabled(false)
                context.getString(2132017802)
            }
            (presenter.state?.payment?.amountObject?.value ?: 0.0) > (presenter.account?.saldo ?: 0.0) -> {
                view.setButtonEnabled(false)
                context.getString(2132018509)
            }
            // A passed message is shown as is only when no amount came with it, and in that case
            // the button state is left untouched.
            this.amount == null && this.message != null -> {
                this.message
            }
            this.amount == null -> {
                view.setButtonEnabled(false)
                ""
            }
            this.amount == 0.0 -> {
                view.setButtonEnabled(true)
                context.getString(2132019269)
            }
            else -> {
                view.setButtonEnabled(true)
                context.getString(
                    2132019245,
                    AppHelper.formatWithCurrency(this.amount, this.currency)
                )
            }
        }
        view.setMessage(msg)
    }
}
