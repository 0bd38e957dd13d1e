/*
 * Tells the screen's view state that the account swap is done.
 */
package com.qualeto.android.feature.payment.between.fragment

internal class SwapViewStateUpdate(private val presenter: BetweenAccountsPresenter) {

    suspend fun run() {
        ((presenter.viewState) as BetweenAccountsView).onSwapDone()
    }
}
