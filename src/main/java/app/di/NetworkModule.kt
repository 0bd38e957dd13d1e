package app.di

import android.content.Context
import coil.Coil
import com.qualeto.core.data.entity.common.Config
import app.config.BaseUrlProvider
import retrofit2.Retrofit
import org.koin.dsl.module
import app.session.SessionData

object NetworkModule {

    val configModule = module {
        single<BaseUrlProvider> {
            val env = get<Config>().environment
                BaseUrlProvider().apply {
                    base = env.baseUrl
                    safe = env.cardBaseUrl
                    crypto = env.cryptoBaseUrl

                    // WebSocket
                    wss = "${env.wssBaseUrl}api/v1.38/ws"
                    wssCurrencyExchange = "$wss/currency-exchange"
                    wssCryptoCurrencyRate = "${env.wssBaseUrl}api/v1.38/ws/digital-socket"
                    wssCryptoWalletsProfile = "$wssCryptoCurrencyRate/wallets/profile"
                }
        }
    }
    val apiModule = module {
        // As a single, the base URL and image loader are fixed at first resolution. Images load
        // through the app's HTTP client (the one Retrofit calls with), so they carry the session.
        single<SessionData> {
            val context = get<Context>()
            val retrofit = get<Retrofit>()
            val baseUrl = get<BaseUrlProvider>()
            SessionData(
                token = baseUrl.base,
                details = Coil.imageLoader(context).newBuilder().callFactory {
                    retrofit.callFactory()
                }.build(),
            )
        }

    }
}
