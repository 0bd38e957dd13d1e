/*
 * Builds the services tab's presenter on its real data layer, so that tests can drive it against
 * the back-end stub. retrofit makes a client whose authorization comes from the given session and
 * whose Moshi instance can read the showcase's polymorphic service items. presenter restarts Koin
 * with a recorded CryptoAnalytics, then wires ItemHandler over that client, together with recorded
 * accounting, client and analytics collaborators.
 */
package com.qualeto.android.services

import accounting.ItemHandler
import analytics.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import app.analytics.data.CryptoAnalyticsData
import app.analytics.CryptoAnalytics
import app.api.ClientApi
import app.config.Environment
import app.data.model.ItemInfo
import app.json.moshi.ServiceItemRegistry
import app.network.AuthorizationInterceptor
import app.peltaria.AccountingInteractor
import app.peltaria.ServicesInteractor2
import bank.repository.ClientRepository
import com.qualeto.android.data.network.adapter.BigDecimalAdapter
import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.presentation.presenter.services.ServicesPresenter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The services tab's presenter on its real data layer (ItemHandler over the app's ClientApi, with
 * the showcase's polymorphic ServiceItem adapters), answered by the back-end stand-in.
 */
object ServicesStandIn {

    /**
     * A null session is replaced by an empty ItemInfo, so requests still go out without a valid
     * session. The no-session test uses this to get the showcase refused. The Moshi adapters are
     * the same set that test builds directly to parse service items.
     */
    fun retrofit(session: ItemInfo?): Retrofit = Retrofit.Builder().baseUrl(Environment().baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session ?: ItemInfo())).build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(EnumTypeAdapters()).add(DateAdapter())
            .add(BigDecimalAdapter()).add(ServiceItemRegistry.create()).build()))
        .build()

    /** The presenter as the services tab builds it; Koin holds the crypto analytics it injects. */
    fun presenter(session: ItemInfo?): ServicesPresenter {
        // Koin is stopped first because starting it twice fails. The only definition given is the
        // CryptoAnalytics the presenter injects.
        stopKoin()
        startKoin {
            modules(module {
                single<CryptoAnalytics> {
                    // getState answers with a default CryptoAnalyticsData and every other call
                    // with null.
                    HomeStandIn.Recorder(CryptoAnalytics::class.java) { if (it == "getState") CryptoAnalyticsData() else null }.view
                }
            })
        }
        // This is the only part that talks to the stub. HomeStandIn.errors receives the
        // repository's errors.
        val repository = ItemHandler(retrofit(session).create(ClientApi::class.java), HomeStandIn.errors)
        val accounting = HomeStandIn.Recorder(AccountingInteractor::class.java).view
        val client = HomeStandIn.Recorder(ClientRepository::class.java) {
            // Client details come back as one null value, so the presenter has no client details
            // to work with.
            if (it == "getClientDetails") flowOf<ClientDetails?>(null) else null
        }.view
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
        return ServicesPresenter(
            ServicesInteractor2(accounting, repository),
            client,
            AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender)),
        )
    }
}
