/*
 * Turns exchange rates and the client's accounts into pages of list items and routes taps on them.
 * On first view attach it starts four concurrent coroutines, two on scope and two on ioScope. One
 * of them, collectAccounts, fills accounts through AccountsEmitter, which calls buildItems.
 * buildItems reads the shared rate and accounts fields only while isActive is set. It hands a
 * currencies page and a digital-currencies page to the view on the main thread. Analytics report
 * the screen shown and closed, and applyTrends marks how each rate moved against the previous
 * list.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import app.account.ClientAccount
import analytics.AnalyticsEvent
import bank.repository.BankAccountRepository
import app.ui.binding2.ExchangeRatePage
import app.ui.binding2.ExchangeRateParams
import app.ui.binding2.StringPair
import com.qualeto.android.domain.entity.organization.business.ClientAccountStatus
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.contract.CurrencyExchangeInteractor
import app.contract.DisplayDataProvider
import app.exchange.controls.AdditionalAccountsInteractor
import app.exchange.controls.ElteRelRepository
import app.analytics.CryptoAnalytics
import events.EventsInteractor
import app.factory.ScreenFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.util.AppUtils
import moxy.InjectViewState
import org.koin.core.component.inject
import app.peltaria.ServicesInteractor
import analytics.AnalyticsTracker
import com.qualeto.android.presentation.presenter.services.ExchangeScenarioHolder

@InjectViewState
class ExchangeRatesPresenter(
    private val exchangeUseCase: CurrencyExchangeInteractor,
    val configService: DisplayDataProvider,
    internal val accountsRepository: AdditionalAccountsInteractor,
    private val analyticsTracker: AnalyticsTracker,
    private val sessionService: AppUtils,
    val ratesRepository: ElteRelRepository
): BaseMvpPresenter<ExchangeRatesView>() {
    /**
     * Null until set. While it is null buildItems builds no pages and shows an empty list, because
     * both page conditions fail.
     */
    var rate: Rate? = null
    /**
     * Null means no account list is stored yet. AccountsEmitter uses this to report the first
     * view, and trackRateShown sends nothing while it is null.
     */
    var accounts: List<ClientAccount>? = null
    var lastUpdateTime: Long = 0
    /**
     * While false, buildItems returns at once and nothing reaches the view.
     */
    var isActive: Boolean = false

    private val cryptoAnalytics: CryptoAnalytics by inject()
    internal val serviceFactory: ScreenFactory by inject()
    internal val bankAccountRepository: BankAccountRepository by inject()
    internal val servicesInteractor: ServicesInteractor by inject()
    internal val events: EventsInteractor by inject()

    /**
     * The four jobs run concurrently, so accounts may arrive before or after rate. buildItems
     * copes with either field being null.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        scope.launch {
            LoadRatesCoroutine(this@ExchangeRatesPresenter).invoke(this)
        }
        ioScope.launch {
            GetRatesCoroutine(this@ExchangeRatesPresenter).invoke(this)
        }
        ioScope.launch {
            collectAccounts()
        }
        scope.launch {
            ObserveCryptoCoroutine(this@ExchangeRatesPresenter).invoke(this)
        }
    }

    /**
     * Works on copies of the currencies so that accountStatus and selected are set on the shown
     * items only.
     */
    internal suspend fun buildItems() {
        if (!isActive) return

        // copy() does not carry the trend directions over, so they are set by hand
        val currencies = rate?.currencies?.map { currency ->
            currency.copy().also {
                it.direction = currency.direction
                it.previousDirection = currency.previousDirection
            }
        }

        // Each account marks the currency with the same code, and accounts with no matching
        // currency are skipped. Two accounts in one currency leave the later one's status.
        // selected is false when rate is null.
        accounts?.forEach { account ->
            val item = currencies?.find { account.currency == it.code } ?: return@forEach
            item.accountStatus = account.status
            item.selected = rate?.isStockAvailable?:false
        }
        val digitalCurrencies = rate?.digitalCurrencies?.map { currency ->
            currency.copy().also {
                it.direction = currency.direction
                it.previousDirection = currency.previousDirection
            }
        }
        val isEmptyDigitalCurrencies = digitalCurrencies.isNullOrEmpty()
        val digitalMessage = rate?.digitalCurrenciesMessage
        // Example: no coins but a message gives a digital page holding just the message pair.
        val shouldShowCurrencies = !isEmptyDigitalCurrencies || digitalMessage != null
        val digitalCurrenciesPage = if (shouldShowCurrencies) {
            val uiDigitalCurrencies = mutableListOf<Any>()
            if (digitalMessage != null) {
                // The message always leads the page, with an empty icon when none is set.
                uiDigitalCurrencies += StringPair(digitalMessage, rate?.digitalCurrenciesMessageIcon.orEmpty())
            }
            if (!digitalCurrencies.isNullOrEmpty()) {
                uiDigitalCurrencies.addAll(digitalCurrencies)
            }

            ExchangeRatePage(
                data = uiDigitalCurrencies,
                isCyneNix = true
            )
        } else null

        val uiCurrencies = mutableListOf<Any>()

        // isStockAvailable null counts as available here, as does a null rate. Example:
        // isStockAvailable false with no currencies gives a page holding only the unavailability
        // notice.
        if (!currencies.isNullOrEmpty() || !(rate?.isStockAvailable ?: true)) {
            val items = mutableListOf<Any>()
            // Inside this branch isStockAvailable is false, so enabled is always false. The notice
            // variant depends on whether the digital page is absent or opens with a message,
            // rather than with coins.
            if (!(rate?.isStockAvailable?:true)) {
                // resource ids of the notice shown while the exchange is unavailable
                items += ExchangeRateParams(
                    index = if (isEmptyDigitalCurrencies || digitalMessage != null) 2131166154 else 2131166144,
                    enabled = rate?.isStockAvailable?:false
                )
            }

            if (!currencies.isNullOrEmpty()) {
                items.addAll(currencies)
            }

            val exchangePage = ExchangeRatePage(
                data = items
            )
            uiCurrencies += exchangePage
        }

        // The digital page, when there is one, always comes after the currencies page.
        digitalCurrenciesPage?.let { uiCurrencies += it }
        // On the main thread: the rate feed's collector runs on the IO scope.
        app.util.AppUtils.withMainContext {
            showData(ArrayList(uiCurrencies))
        }
    }

    /** A tapped currency opens the exchange between the client's accounts in it (ExchangeCoroutine), or the opening of an account in it; a coin, the crypto one. */
    fun onCurrencyClick(currency: Rate.Currency) {
        // A coin of the digital page goes to the crypto side, whatever the account status.
        if (rate?.digitalCurrencies?.any { it.code == currency.code } == true) {
            cryptoAnalytics.getState().cryptoScenario = com.qualeto.android.core.analytics.CryptoScenario.CURRENCY_EXCHANGE
            scope.launch { digitalExchange() }
            return
        }
        // No account in the currency yet: the opening of one, with the currency chosen.
        if (currency.accountStatus == null) {
            viewState?.showBottomSheet(app.navigation.actions.ToOpeningAction(currency.code))
            return
        }
        // Any non-null status, not only ACTIVE, leads to the exchange.
        scope.launch { exchange(currency) }
    }

    /** Leaving the screen reports it closed, then closes it. */
    fun onBackPressed() {
        trackExchangeClosed()
        viewState.closeScreen()
    }

    /** The failed-to-load view's retry loads the rates again. */
    fun onRetryClick() {
        scope.launch { LoadRatesCoroutine(this@ExchangeRatesPresenter).invoke(this) }
    }

    /**
     * Codes are lowercased, and lists that are null are sent as null. Only ACTIVE accounts count
     * as client currencies. stock_available is "TRUE" only when isStockAvailable is true, so null
     * or a missing rate reports "FALSE".
     */
    fun trackExchangeClosed() {
        val currencies = rate?.currencies?.map { it.code }
        val clientCurrencies = accounts?.filter { it.status == ClientAccountStatus.ACTIVE }?.map { it.currency }
        val exchangeAvailable = rate?.isStockAvailable == true

        val sender = analyticsTracker.sender
        val event = AnalyticsEvent.ServicesEvents.ServicesExchangeClosed()
        event.params = mapOf(
            "currencies_available" to currencies?.map { it?.lowercase() },
            "scenario" to ExchangeScenarioHolder.scenario?.value,
            "stock_available" to exchangeAvailable.toString().uppercase(),
            "client_currencies" to clientCurrencies?.map { it?.lowercase() }
        )
        sender.track(event)
    }

    /**
     * Sends the same parameters as the close event, but taken from the given rate. It requires
     * both a rate and accounts, so nothing is sent before each exists.
     */
    fun trackRateShown(rate: Rate?) {
        if (rate == null || accounts == null) return

        val currencies = rate.currencies?.map { it.code }
        val clientCurrencies = accounts?.filter { it.status == ClientAccountStatus.ACTIVE }?.map { it.currency }
        val exchangeAvailable = rate.isStockAvailable == true

        val sender = analyticsTracker.sender
        val event = AnalyticsEvent.ServicesEvents.ServicesExchangeView()
        event.params = mapOf(
            "currencies_available" to currencies?.map { it?.lowercase() },
            "scenario" to ExchangeScenarioHolder.scenario?.value,
            "stock_available" to exchangeAvailable.toString().uppercase(),
            "client_currencies" to clientCurrencies?.map { it?.lowercase() }
        )
        sender.track(event)

        with(sender) {
            trackScreen(AnalyticsEvent.ServicesEvents.ServicesExchangeClosed())
            trackScreen(AnalyticsEvent.ServicesEvents.ServicesExchangeSelect())
            trackScreen(AnalyticsEvent.ServicesEvents.ServicesExchangeProcess())
            trackScreen(AnalyticsEvent.ServicesEvents.ServicesExchangeProcessConfirm())
            trackScreen(AnalyticsEvent.ServicesEvents.ServicesExchangeProcessSuccess())
        }
    }


    companion object{
        // marks each buying and selling rate as rising, falling or unchanged against the previous rates
        internal fun applyTrends(instance: ExchangeRatesPresenter, newRates: List<Rate.Currency>, oldRates: List<Rate.Currency>?) {
            // Example: an old buy of 1.10 and a new buy of 1.12 give UP. Equal values keep the old
            // direction. A currency absent from oldRates is compared with 0.0, so any positive
            // rate makes it UP.
            newRates.forEach { newRate ->
                val old = oldRates?.firstOrNull { it.code == newRate.code }

                // Only the first entry of rates is compared. A missing entry or rate counts as
                // 0.0, as does an empty list.
                val newBuy = newRate.rates?.firstOrNull()?.buyingRate?.rate ?: 0.0
                val prevBuy = old?.rates?.firstOrNull()?.buyingRate?.rate ?: 0.0
                newRate.direction = when {
                    newBuy > prevBuy -> Rate.Currency.Direction.UP
                    newBuy < prevBuy -> Rate.Currency.Direction.DOWN
                    else -> old?.direction ?: Rate.Currency.Direction.NEUTRAL
                }

                val newSell = newRate.rates?.firstOrNull()?.sellingRate?.rate ?: 0.0
                val prevSell = old?.rates?.firstOrNull()?.sellingRate?.rate ?: 0.0
                // previousDirection holds the selling-rate trend, not an earlier buying direction.
                newRate.previousDirection = when {
                    newSell < prevSell -> Rate.Currency.Direction.DOWN
                    newSell > prevSell -> Rate.Currency.Direction.UP
                    else -> old?.previousDirection ?: Rate.Currency.Direction.NEUTRAL
                }
            }
        }
    }
}
