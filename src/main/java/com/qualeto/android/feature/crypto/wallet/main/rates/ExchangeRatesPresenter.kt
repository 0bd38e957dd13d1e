/*
 * Loads the wallet's rates once through refresh, then merges later rates from the repository's
 * stream and pushes a combined list to the view. State shared between coroutines consists of
 * ratesLoaded, currentRate and lastEmitTime. The stream is collected on ioScope and display-data
 * changes on scope, and both call syncRates, which rebuilds the list from currentRate each time.
 * Stream updates compute trend directions against the previous rate before replacing it.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates

import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.contract.DisplayDataProvider
import app.exchange.controls.ElteRelRepository
import app.util.AppUtils
import kotlinx.coroutines.launch
import profile.ProfileItem
import app.crypto.result.Result

class ExchangeRatesPresenter(
    private val ratesRepository: ElteRelRepository,
    val ratesPreferences: DisplayDataProvider
) : BaseMvpPresenter<ExchangeRatesView>() {

    /**
     * Gates both the stream and syncRates. It only becomes true after a successful refresh, so if
     * the first refresh fails, every streamed update is dropped until a retry succeeds.
     */
    var ratesLoaded = false
    /**
     * The rate last accepted from refresh or the stream, which every list build reads.
     */
    var currentRate: Rate? = null
    /**
     * Milliseconds of the last accepted stream update, where 0 means none has been accepted yet.
     */
    var lastEmitTime: Long = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showLoading(true)

        // The refresh starts before the collectors, but streamed rates are ignored until it
        // succeeds.
        loadRates()

        ioScope.launch {
            ratesRepository.rateFlow().collect { rateNew ->
                if (!ratesLoaded) {
                    return@collect
                }

                // Updates arriving within 2 seconds of the previous one are skipped
                if (lastEmitTime != 0L && System.currentTimeMillis() - lastEmitTime <= 2000L) {
                    return@collect
                } else {
                    // Only accepted updates restart the window. For example, an update accepted at
                    // 10000 makes one at 11500 dropped, and one at 12100 is accepted because 2100
                    // > 2000.
                    lastEmitTime = System.currentTimeMillis()
                }

                var rate = rateNew

                val newCurrencies = rate.digitalCurrencies
                // Trends are computed only against an older current rate and only when the update
                // has a currency list. Equal or older timestamps skip the computation.
                if (currentRate != null && currentRate!!.timestamp.before(rate.timestamp) && newCurrencies != null) {
                    computeTrends(newCurrencies, currentRate!!.digitalCurrencies)
                }

                // An update without digital currencies keeps the previous list, message and icon,
                // so the view is not emptied.
                if (rate.digitalCurrencies == null) {
                    rate = rate.copy(
                        digitalCurrencies = currentRate?.digitalCurrencies,
                        digitalCurrenciesMessage = currentRate?.digitalCurrenciesMessage,
                        digitalCurrenciesMessageIcon = currentRate?.digitalCurrenciesMessageIcon
                    )
                }

                currentRate = rate
                // Runs on ioScope, and syncRates switches to the main context itself.
                syncRates()
            }
        }

        scope.launch {
            ratesPreferences.getDisplayData().collect {
                // The emitted value is ignored, and each emission only rebuilds the list.
                syncRates()
            }
        }
    }

    /** The failed view's tap: the rates are refreshed again, as on the first attach. */
    fun onRetryClick() = loadRates()

    private fun loadRates() {
        scope.launch {
            val result = ratesRepository.refresh()

            if (result is Result.Success) {
                val rate = result.data
                currentRate = rate
                ratesLoaded = true
                // The fresh rate is stored back through the repository.
                ratesRepository.saveRate(rate)
                AppUtils.withMainContext {
                    viewState.showLoading(false)
                }
            } else {
                // A failure leaves currentRate and ratesLoaded unchanged and shows the empty
                // state.
                handleError(result)
                AppUtils.withMainContext {
                    viewState.showEmpty(true)
                }
            }
        }
    }

    /**
     * direction follows the buying rate and previousDirection the selling rate. Missing values
     * count as 0.0, so a code absent from the old list turns UP for any positive rate. Equal
     * values keep the old direction, or NEUTRAL if there is none. An empty rates list counts as
     * missing.
     */
    fun computeTrends(newCurrencies: List<Rate.Currency>, oldCurrencies: List<Rate.Currency>?) {
        // Mutates each new currency in place, matching the old one by code and taking the first
        // match.
        newCurrencies.forEach { newCurrency ->
            val oldRate = oldCurrencies?.firstOrNull { it.code == newCurrency.code }?.rates?.firstOrNull()
            val newRate = newCurrency.rates?.firstOrNull()

            val oldBuyingValue = oldRate?.buyingRate?.rate ?: 0.0
            val newBuyingValue = newRate?.buyingRate?.rate ?: 0.0

            newCurrency.direction = when {
                // For example, an old buying rate of 1.5 and a new one of 1.4 give DOWN. With both
                // missing, 0.0 equals 0.0, so the old direction carries over, or NEUTRAL if there
                // is none.
                newBuyingValue < oldBuyingValue -> Rate.Currency.Direction.DOWN
                newBuyingValue > oldBuyingValue -> Rate.Currency.Direction.UP
                else -> {
                    val oldCurrency = oldCurrencies?.firstOrNull { it.code == newCurrency.code }
                    oldCurrency?.direction ?: Rate.Currency.Direction.NEUTRAL
                }
            }

            val oldSellingValue = oldRate?.sellingRate?.rate ?: 0.0
            val newSellingValue = newRate?.sellingRate?.rate ?: 0.0

            newCurrency.previousDirection = when {
                newSellingValue < oldSellingValue -> Rate.Currency.Direction.DOWN
                newSellingValue > oldSellingValue -> Rate.Currency.Direction.UP
                else -> {
                    val oldCurrency = oldCurrencies?.firstOrNull { it.code == newCurrency.code }
                    oldCurrency?.previousDirection ?: Rate.Currency.Direction.NEUTRAL
                }
            }
        }
    }

    suspend fun syncRates() {
        // Nothing is shown before the first successful refresh.
        if (!ratesLoaded) return

        val list = buildList<Any> {
            // The message row, when present, goes before the currencies.
            if (currentRate?.digitalCurrenciesMessage != null) {
                add(ProfileItem(currentRate?.digitalCurrenciesMessage, currentRate?.digitalCurrenciesMessageIcon))
            }

            val currencies = currentRate?.digitalCurrencies
            if (currencies != null) {
                addAll(currencies.map { currency ->
                    currency.copy().apply {
                        direction = currency.direction
                        previousDirection = currency.previousDirection
                    }
                })
            }
        }

        AppUtils.withMainContext {
            // The list is always delivered on the main context.
            viewState.showRates(list)
        }
    }
}
