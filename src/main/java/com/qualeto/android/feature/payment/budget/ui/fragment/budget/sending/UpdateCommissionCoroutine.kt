/*
 * Splits a commission Amount into its value and currency and passes them to the presenter's
 * setMessage.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import com.qualeto.android.domain.entity.common.Amount
import kotlinx.coroutines.CoroutineScope

class UpdateCommissionCoroutine(private val presenter: SendingPresenter, private val amount: Amount) {

    suspend fun invoke(scope: CoroutineScope) {
        val value = this.amount.value
        val currency = this.amount.currency
        presenter.setMessage(value, currency)
    }
}
