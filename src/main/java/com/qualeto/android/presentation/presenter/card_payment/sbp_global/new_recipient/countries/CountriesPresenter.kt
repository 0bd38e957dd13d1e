/*
 * Loads the country list through the facade, caches it for local searching, and routes a picked
 * country either back to the caller or onward to payment. Loading starts on first attach and runs
 * again on each UpdateCountryList event or retry. Each new load cancels the one before, so only
 * the latest result reaches the view. Search filters only the cached list, so it shows nothing
 * until a load has succeeded.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries

import kotlinx.coroutines.Dispatchers
import app.navigation.args2.CountriesFragmentArgs
import app.util.AppUtils
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.sbp.facade.SbpGlobalFacade
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import moxy.InjectViewState
import app.crypto.result.Result
import app.ui.items.TitledItem
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs

@InjectViewState
class CountriesPresenter(
    val countryRepository: CountriesFragmentArgs,
    private val countriesLoader: SbpGlobalFacade
) : BaseMvpPresenter<CountriesView>() {

    /**
     * Holds the last non-empty list received; it stays null until the first successful load.
     */
    var countries: List<Country>? = null

    private var loadJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCountries()

        // Reload the list on every UpdateCountryList event
        EventBus.subscribe(
            "CountriesPresenter",
            Dispatchers.Main,
            Ui.UpdateCountryList::class.java
        ) {
            loadCountries()
        }
    }

    fun loadCountries() {
        loadJob?.cancel()
        loadJob = scope.launch {
            when (val result = countriesLoader.loadCountries()) {
                is Result.Success -> {
                    // The result is applied on the main thread because it updates the view state
                    // and the cached list.
                    AppUtils.withMainContext {
                        viewState?.showLoading(false)
                        // An empty or missing list counts as a failure. The error handler gets a
                        // callback that reloads, and nothing is cached or shown.
                        if (result.data.countries.isNullOrEmpty()) {
                            handleServerError(result) {
                                loadCountries()
                            }
                            return@withMainContext
                        }
                        countries = result.data.countries
                        viewState.showCountries(result.data.countries ?: listOf())
                    }
                }

                else -> {
                    handleError(result)
                    AppUtils.withMainContext {
                        viewState?.showLoading(true)
                    }
                }
            }
        }
    }

    /** Retry from the failed-to-load view. */
    fun retry() {
        loadCountries()
    }

    /** Shows the loaded countries whose name contains the query (case ignored). */
    fun search(query: String) {
        // Example: the query "ger" matches a country named "Germany". An empty query matches every
        // cached country, and a null name is treated as empty.
        viewState?.showCountries(countries.orEmpty().filter { it.name.orEmpty().contains(query, ignoreCase = true) })
    }

    /**
     * In selection mode the country goes back to the screen that asked for it; otherwise the
     * payment continues with the bank selection for that country.
     */
    fun selectDestination(item: TitledItem) {
        // Items that are not Country objects are ignored.
        val country = item as? Country ?: return
        if (countryRepository.isSelectionMode) {
            viewState?.showCountry(country)
        } else {
            viewState?.openPaymentScreen(country, PaymentArgs(partnerCountryCode = country.code))
        }
    }
}
