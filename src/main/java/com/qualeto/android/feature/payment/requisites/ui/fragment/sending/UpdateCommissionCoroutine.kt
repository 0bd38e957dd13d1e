/*
 * Passes an amount's value and currency on to the presenter's refreshAmount; run suspends, so it
 * must be called from a coroutine.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import com.qualeto.android.domain.entity.common.Amount

internal class UpdateCommissionCoroutine(
    private val presenter: SendingPresenter,
    private val amount: Amount,
) {
    suspend fun run() {
        val value = amount.value
        val currency = amount.currency
        this.presenter.refreshAmount(value, currency)
    }
}
