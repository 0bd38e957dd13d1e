/*
 * Registers Koin factory definitions for the app's analytics trackers, holders and interactors and
 * for MainPresenter2, so each is built with constructor arguments resolved from the container.
 * Every definition is a factory, so every lookup creates a new instance and nothing is shared
 * between consumers. Several entries also bind an interface, making that type resolve to the same
 * concrete class. AnalyticsConfig feeds the AppMetrica setup, so the app id used there follows
 * whatever that factory returns.
 */
package app.di4

import analytics.AnalyticsConfig
import analytics.payments.PaymentsAnalyticsEvents
import analytics.payments.PaymentsAnalyticsInteractorImpl
import analytics.AccountAnalyticsInteractor
import analytics.AnalyticsDependencies
import analytics.CardAnalytics
import analytics.CardStateHolder
import analytics.ChatAnalytics
import analytics.ScenarioAnalytics as ContextAnalytics
import analytics.DependencyHolder
import analytics.OrsAnalytics
import analytics.ProfileAnalytics
import analytics.ProfileDependencies
import analytics.AnalyticsTracker
import analytics3.ConfigHolder
import analytics3.DeeplinkHolder
import analytics3.MainAnalyticsRepository
import analytics3.MixpanelTracker as MixpanelAnalytics
import analytics3.MixpanelIdentity
import analytics3.PaymentsTracker
import analytics3.PropertiesHolder
import analytics3.PeltariaEmployeeTracker
import analytics3.ScenarioAnalytics
import analytics3.ScenarioHolder
import analytics3.SourceHolder
import analytics3.StateHolder
import analytics3.StateHolder2
import android.content.Context
import callbacks.ClientDetailsCallbacks
import callbacks.ViewCallbacks
import app.analytics.events.EventAnalyticsInteractorImpl
import app.analytics.events.InvoiceEventsListener
import app.analytics.CryptoAnalytics
import app.analytics.CryptoAnalyticsTracker
import app.analytics.AppMetricaTracker
import app.analytics.MixpanelTracker
import app.main.MainPresenter2
import com.qualeto.core.data.entity.common.Config
import invoice.view.InvoiceView
import invoice.view.InvoicesAnalyticsImpl
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each get() must find a definition in this or another loaded Koin module when the factory runs; a
 * missing type throws at resolution time, not when the module is declared.
 */
val appModule = module {

    factory<AnalyticsConfig> {
        // Config is resolved, but the same analytics config is always returned
        get<Config>()
        AnalyticsConfig.Debug
    }
    factory {
        MixpanelTracker(
            get(),
            get(),
        )
    }
    factory {
        // AppMetrica.activate runs every time an AppMetricaTracker is resolved, because this is a
        // factory. The app id comes from AnalyticsConfig, which here is always the Debug config.
        AppMetricaTracker().apply {
            AppMetrica.activate(
                get<Context>(),
                AppMetricaConfig.newConfigBuilder(get<AnalyticsConfig>().appId()).withDataSendingEnabled(false).build()
            )
        }
    }

    //region analytics3
    factory { MixpanelAnalytics(get()) } bind ClientDetailsCallbacks::class

    // Each get() is resolved from the type of the constructor parameter in its position.
    factory { MixpanelIdentity(get(), get()) } bind ViewCallbacks::class
    factory { PeltariaEmployeeTracker(get()) }
    factory { PropertiesHolder(get()) }
    factory { SourceHolder(get()) }
    factory { PaymentsTracker(get()) }
    factory { DeeplinkHolder(get()) }
    factory { ScenarioHolder(get()) }
    factory { ScenarioAnalytics(get()) }
    factory { StateHolder(get()) }
    factory { StateHolder2(get()) }
    factory { ConfigHolder(get()) }
    factory { MainAnalyticsRepository(get(), get()) }
    //endregion

    //region analytics2
    factory { CardStateHolder(get()) }
    factory { ProfileAnalytics(get()) }
    factory { AccountAnalyticsInteractor(get(), get()) }
    factory { ChatAnalytics(get()) }
    factory { AnalyticsDependencies(get(), get(), get()) }
    factory { ProfileDependencies(get(), get(), get()) }
    factory { DependencyHolder(get()) }
    // ContextAnalytics aliases analytics.ScenarioAnalytics so it can be registered alongside
    // analytics3.ScenarioAnalytics without a name clash; Koin keys the two by their distinct
    // classes.
    factory { ContextAnalytics(get()) }
    factory { CardAnalytics(get()) }
    factory { OrsAnalytics(get()) }

    factory {
        AnalyticsTracker(
            get(),
            get(),
            get()
        )
    }
    //endregion

    factory { InvoicesAnalyticsImpl(get(), get()) } bind InvoiceView::class

    factory { PaymentsAnalyticsInteractorImpl(get(), get()) } bind PaymentsAnalyticsEvents::class

    factory { CryptoAnalyticsTracker(get()) } bind CryptoAnalytics::class

    factory {
        EventAnalyticsInteractorImpl(
            get(),
            get(),
            get(),
            get(),
        )
    } bind InvoiceEventsListener::class

    // As a factory, each resolution creates a fresh presenter, so any state it holds is not kept
    // between lookups.
    factory { MainPresenter2(get(), get(), get()) }
}
