package com.qualeto.android.ui.fragment.services.currency_exchange

import app.api.RateSource
import app.api.WssCryptoNotificationSource
import app.config.BaseUrlProvider
import app.config.MoshiFactory
import app.contract.CurrencyExchangeInteractor
import app.contract.DisplayDataProvider
import app.json.JsonConverter
import app.util.AppUtils
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import wss.CryptoRateWssHandler
import wss.CurrencyExchangeWssHandler
import wss.interactors.WssCryptoCurrencyRateInteractorImpl
import wss.interactors.WssCurrencyExchangeInteractorImpl

/**
 * The currency exchange screen's feeds (area 08): the exchange rates and the digital-currency rates
 * over their WebSockets (BaseUrlProvider's wssCurrencyExchange and wssCryptoCurrencyRate), opened
 * with the app's HTTP client (the one Retrofit calls with, so the socket carries the session).
 */
val exchangeRatesModule: Module = module {
    single<RateSource> { scarlet(get<BaseUrlProvider>().wssCurrencyExchange).create(RateSource::class.java) }
    single<CurrencyExchangeInteractor> { WssCurrencyExchangeInteractorImpl(CurrencyExchangeWssHandler(get()), get()) }
    single<WssCryptoNotificationSource> {
        scarlet(get<BaseUrlProvider>().wssCryptoCurrencyRate).create(WssCryptoNotificationSource::class.java)
    }
    single<DisplayDataProvider> { WssCryptoCurrencyRateInteractorImpl(CryptoRateWssHandler(get())) }
    single { AppUtils }
}

private fun Scope.scarlet(url: String): Scarlet = Scarlet.Builder()
    .webSocketFactory((get<Retrofit>().callFactory() as OkHttpClient).newWebSocketFactory(url))
    .addMessageAdapterFactory(JsonConverter.JsonConverterFactory(MoshiFactory.createMoshi()))
    .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
    .build()
