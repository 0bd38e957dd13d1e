/*
 * Tests the exchange-rates presenter against the back-end stub. Before each test the stub is
 * started, a signed-in Retrofit is built, and Koin is restarted with the exchange screen's module
 * plus the API, socket URL and exchange interactor that module needs. Each test builds
 * ExchangeRatesPresenter by hand, taking its CurrencyExchangeInteractor from that Koin graph and
 * recording its other collaborators. The screen is a recorder: its calls are kept by method name
 * and read back with last, so the assertions poll the recorded arguments rather than a real view.
 */
package com.qualeto.android.services

import analytics.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import app.api.CurrencyExchangeApi
import app.bank.api.ChatApi
import app.bank.api.ExchangeControlApi
import app.contract.CurrencyExchangeInteractor
import app.contract.DisplayDataProvider
import app.exchange.controls.AdditionalAccountsInteractor
import app.gateway.EventGateway
import app.network.StandInClients
import app.ui.binding2.ExchangeRatePage
import app.util.AppUtils
import app.config.BaseUrlProvider
import app.config.Environment
import app.peltaria.ExchangeInteractor
import app.peltaria.ExchangeInteractorImpl
import com.qualeto.android.ui.fragment.services.currency_exchange.exchangeRatesModule
import events.EventsInteractor
import features.FeatureToggles
import org.koin.core.context.GlobalContext
import selection.AccountSelectionInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import notification.contract.NotificationSource
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.services.currency_exchange.ExchangeRatesPresenter
import com.qualeto.android.presentation.presenter.services.currency_exchange.ExchangeRatesView
import datastore.PreferenceStore
import features.ExchangeControlsRepositoryImpl
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub

/**
 * The currency exchange service's rates screen: its presenter loads the rates the back-end
 * stand-in quotes (currency-exchange/rates) through the exchange-controls repository and shows
 * them as the exchange page.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeRatesTest {

    @Before
    fun start() {
        // The stub must be running before signIn, because the session handed to the Retrofit
        // client comes from signing in against it.
        BackendStub.start(0)
        val retrofit = StandInClients.retrofit(HomeStandIn.signIn())
        // Koin refuses to start twice, so any graph left by an earlier test is stopped first.
        stopKoin()
        // The exchange screen's own feed module: its rates socket opens on the app's client.
        startKoin { modules(exchangeRatesModule, module {
            single { retrofit.create(CurrencyExchangeApi::class.java) }
            single { retrofit }
            // The socket URL is the app's wss base plus the currency-exchange path. The first test
            // waits for a connection on this same path, so the two strings must change together.
            single { BaseUrlProvider(wssCurrencyExchange = Environment().wssBaseUrl + "api/v1.38/ws/currency-exchange") }
            // The event gateway answers every call with a state flow of an empty list, and the
            // notification source answers every call with an empty flow, so the interactor sees no
            // events.
            single<ExchangeInteractor> {
                val events = EventsInteractor(HomeStandIn.Recorder(EventGateway::class.java) { MutableStateFlow(emptyList<Any>()) }.view,
                    FeatureToggles(), HomeStandIn.Recorder(NotificationSource::class.java) { emptyFlow<Any>() }.view)
                ExchangeInteractorImpl(events, FeatureToggles(), AccountSelectionInteractor(PreferenceStore(RuntimeEnvironment.getApplication())))
            }
        }) }
    }

    /**
     * This undoes the setup in reverse order: first the Koin graph, then the stub server.
     */
    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    fun showsTheQuotedRatesThenTheLiveOnes() {
        // One recorded sender is shared by the tracker and both of its helpers, so no analytics
        // call reaches a real backend.
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
        // The interactor comes from Koin, so it is whatever exchangeRatesModule builds on the
        // definitions above. The display-data provider answers getDisplayData with an empty flow
        // and every other call with null.
        val presenter = ExchangeRatesPresenter(
            GlobalContext.get().get<CurrencyExchangeInteractor>(),
            HomeStandIn.Recorder(DisplayDataProvider::class.java) { if (it == "getDisplayData") emptyFlow<Any>() else null }.view,
            AdditionalAccountsInteractor(HomeStandIn.Recorder(ChatApi::class.java).view),
            AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender)),
            AppUtils,
            ExchangeControlsRepositoryImpl(
                HomeStandIn.Recorder(ExchangeControlApi::class.java).view, PreferenceStore(RuntimeEnvironment.getApplication()),
                HomeStandIn.Recorder(EventGateway::class.java).view,
            ),
        )
        val screen = HomeStandIn.Recorder(ExchangeRatesView::class.java)
        PaymentsStandIn.attach(presenter, screen.view)
        // showRates takes one argument, the list of pages. The first page's currencies must
        // include USD.
        HomeStandIn.awaitOnMain { screen.last("showRates") != null }
        val pages = screen.last("showRates")!!.single() as List<*>
        val codes = (pages.first() as ExchangeRatePage).data.filterIsInstance<Rate.Currency>().map { it.code }
        assertTrue(codes.toString(), "USD" in codes)
        // Exchange is off while the rates load and on once they have.
        HomeStandIn.awaitOnMain { screen.last("setExchangeEnabled") == listOf(true) }

        // The market moves twice: the stand-in pushes the new rates on the exchange socket (the
        // feed's connection watch may take the first message as its connection event), and the
        // screen shows the latest.
        HomeStandIn.awaitOnMain(20_000) { BackendStub.ws().connections("/api/v1.38/ws/currency-exchange").isNotEmpty() }
        // Each rate is posted only after a 2.1 s pause, so the two messages reach the socket at
        // least that far apart. Only the later value, 92.5, is awaited below.
        for (buy in listOf("91.5", "92.5")) {
            Thread.sleep(2100)
            // The POST is synchronous, and closing the response releases its connection. Buy
            // varies while sell stays at 94.
            OkHttpClient().newCall(Request.Builder().url(Environment().baseUrl + "_stub/currency/rate")
                .post("{\"code\":\"USD\",\"buy\":\"$buy\",\"sell\":\"94\"}".toRequestBody()).build()).execute().close()
        }
        // This passes only once the USD entry on the first page shows the second pushed buying
        // rate.
        HomeStandIn.awaitOnMain(20_000) { usdBuying(screen.last("showRates")) == 92.5 }
    }

    @Test
    fun aCurrencyQuotedWithNoRatesGetsNoTrend() {
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
        val presenter = ExchangeRatesPresenter(
            GlobalContext.get().get<CurrencyExchangeInteractor>(),
            HomeStandIn.Recorder(DisplayDataProvider::class.java).view,
            AdditionalAccountsInteractor(HomeStandIn.Recorder(ChatApi::class.java).view),
            AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender)),
            AppUtils,
            ExchangeControlsRepositoryImpl(
                HomeStandIn.Recorder(ExchangeControlApi::class.java).view, PreferenceStore(RuntimeEnvironment.getApplication()),
                HomeStandIn.Recorder(EventGateway::class.java).view,
            ),
        )
        // The feed quotes a currency with an empty rates list, as it did before.
        val kgs = Rate.Currency(code = "KGS", rates = emptyList())
        // kgs is passed as the current list, and an equal KGS quote with no rates as the previous
        // one. The assertion needs kgs.direction to come out NEUTRAL when there are no rates to
        // compare.
        ExchangeRatesPresenter.applyTrends(presenter, listOf(kgs), listOf(Rate.Currency(code = "KGS", rates = emptyList())))
        assertTrue(kgs.direction.toString(), kgs.direction == Rate.Currency.Direction.NEUTRAL)
    }

    /**
     * This reads the buying rate of the first rate in USD's list on the first page. It gives null
     * when USD has no rates list or that rate has no buying rate.
     */
    private fun usdBuying(args: List<Any?>?): Double? = ((args?.single() as List<*>).first() as ExchangeRatePage).data
        .filterIsInstance<Rate.Currency>().first { it.code == "USD" }.rates?.get(0)?.buyingRate?.rate
}
