package com.qualeto.android.services

import analytics2.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import app.api.CurrencyExchangeApi
import app.bank.api.ChatApi
import app.bank.api.ExchangeControlApi
import app.contract.CurrencyExchangeInteractor
import app.contract.DisplayDataProvider
import app.exchange.controls.AdditionalAccountsInteractor
import app.gateway2.EventGateway
import app.network.StandInClients
import app.ui.binding2.ExchangeRatePage
import app.util4.AppUtils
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
        BackendStub.start(0)
        val api = StandInClients.retrofit(HomeStandIn.signIn()).create(CurrencyExchangeApi::class.java)
        stopKoin()
        startKoin { modules(module { single { api } }) }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    fun showsTheQuotedRates() {
        val sender = HomeStandIn.Recorder(app.analytics3.AnalyticsTracker::class.java).view
        val presenter = ExchangeRatesPresenter(
            HomeStandIn.Recorder(CurrencyExchangeInteractor::class.java).view,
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
        HomeStandIn.awaitOnMain { screen.last("showRates") != null }
        val pages = screen.last("showRates")!!.single() as List<*>
        val codes = (pages.first() as ExchangeRatePage).data.filterIsInstance<Rate.Currency>().map { it.code }
        assertTrue(codes.toString(), "USD" in codes)
    }
}
