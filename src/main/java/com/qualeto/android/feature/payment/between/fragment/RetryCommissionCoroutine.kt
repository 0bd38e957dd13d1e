/*
 * Holds an amount so the presenter's commission request can be rerun later from a coroutine.
 */
package com.qualeto.android.feature.payment.between.fragment

internal class RetryCommissionCoroutine(
    private val presenter: BetweenAccountsPresenter,
    private val amount: Double?
) {

    suspend fun run() {
        presenter.requestCommission(amount)
    }
}
