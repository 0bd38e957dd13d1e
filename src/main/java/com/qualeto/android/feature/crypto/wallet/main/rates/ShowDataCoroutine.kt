/*
 * Passes the given items to the presenter's view state through showRates when run executes.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates

class ShowDataCoroutine (
    private val presenter: ExchangeRatesPresenter,
    private val items: List<Any>
)  {
    suspend fun run() {
        (presenter.viewState as ExchangeRatesView).showRates(items)
    }
}
