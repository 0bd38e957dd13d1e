/*
 * Chooses the text for the sending screen's message line from a commission value and turns the
 * next button on or off to match. The checks run in order: the -1.0 value, account validity,
 * amount against balance, then the value itself.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import app.format.AppHelper
import app.model.Currency2
import kotlinx.coroutines.CoroutineScope

class SetMessageCoroutine(private val presenter: SendingPresenter, private val value: Double?, private val message: String?, private val currency: Currency2?) {

    suspend fun invoke(scope: CoroutineScope) {
        val u = this.presenter
        val viewState = u.viewState
        val f = u.context

        val k = viewState

        val v2 = this.value

        // The -1.0 check comes before all the others, so next is enabled even when the account is
        // invalid.
        val finalString = if (v2 == -1.0) {
            u.viewState.setNextEnabled(true)
            f.getString(2132019246)
        } else {
            val isValid = SendingPresenter.isAccountValid(u.account)

            if (!isValid) {
                u.viewState.setNextEnabled(false)
                f.getString(2132017802)
            } else {
                val l = u.progress
                val objectPresent = l?.payment?.amountObject
                val a21 = objectPresent?.value ?: 0.0
                val bankAccount5 = u.account
                val d4 = bankAccount5?.saldo ?: 0.0
                // A missing amount or balance counts as 0.0, so with no account any positive
                // amount disables next, e.g. 500.0 > 0.0.
                if (a21 > d4) {
                    u.viewState.setNextEnabled(false)
                    f.getString(2132018509)
                } else {
                    // With no value but a message, the message is shown unchanged and next keeps
                    // its current state.
                    if (v2 == null && message != null) {
                        message
                    } else {
                        if (v2 == null) {
                            u.viewState.setNextEnabled(false)
                            ""
                        } else {
                            // A zero commission gets its own string instead of a formatted 0.
                            if (v2 == 0.0) {
                                u.viewState.setNextEnabled(true)
                                f.getString(2132019269)
                            } else {
                                u.viewState.setNextEnabled(true)
                                // value cannot be null here, because both null cases were handled
                                // above.
                                f.getString(2132019245, AppHelper.formatWithCurrency(value!!, currency, 0, 30))
                            }
                        }
                    }
                }
            }
        }

        k.showMessage(finalString)
    }
}
