/*
 * Refreshes rates once through the repository, with exchange disabled in the view during the call.
 * A failed result goes to the presenter's error handling and the loading view stays shown. A
 * successful one becomes the presenter's rate, is saved and tracked, and decides whether the
 * crypto section shows.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result

class LoadRatesCoroutine(private val presenter: ExchangeRatesPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppUtils.withMainContext { presenter.viewState.setExchangeEnabled(false) }

        val ratesResult = presenter.ratesRepository.refresh()
        AppUtils.withMainContext { presenter.viewState.setExchangeEnabled(true) }

        if (ratesResult !is Result.Success) {
            presenter.handleError(ratesResult)

            // show loading view
            AppUtils.withMainContext { presenter.viewState.setLoading(true) }
            return
        }

        presenter.rate = ratesResult.data
        // Both rate collectors return early while isActive is false.
        presenter.isActive = true
        presenter.ratesRepository.saveRate(ratesResult.data)
        presenter.trackRateShown(ratesResult.data)

        // show crypto section if there are crypto rates or a crypto message
        AppUtils.withMainContext {
            presenter.viewState.showProgress(!(ratesResult.data.digitalCurrencies.isNullOrEmpty() && ratesResult.data.digitalCurrenciesMessage == null))
        }
    }

}
