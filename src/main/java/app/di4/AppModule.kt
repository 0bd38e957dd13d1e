package app.di4

import analytics.AnalyticsConfig
import analytics.payments.PaymentsAnalyticsInteractorImpl
import analytics2.AccountAnalyticsInteractor
import analytics2.AnalyticsDependencies
import analytics2.CardAnalytics
import analytics2.CardStateHolder
import analytics2.ChatAnalytics
import analytics2.ContextAnalytics
import analytics2.DependencyHolder
import analytics2.OrsAnalytics
import analytics2.ProfileAnalytics
import analytics2.ProfileDependencies
import analytics2.SenderAnalyticsTracker
import analytics3.ConfigHolder
import analytics3.DeeplinkHolder
import analytics3.MainAnalyticsRepository
import analytics3.MixpanelAnalytics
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
import app.analytics.events.EventAnalyticsInteractorImpl
import app.analytics2.CryptoAnalyticsTracker
import app.analytics3.AppMetricaTracker
import app.analytics3.MixpanelTracker
import app.main.MainPresenter2
import com.qualeto.core.data.entity.common.Config
import invoice.view.InvoicesAnalyticsImpl
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import invoice.view.InvoicesAnalyticsImpl as _unusedGuard
import org.koin.dsl.module

/**
 * Every definition here is a factory, so each injection builds a new instance and nothing in this
 * module is a singleton. Objects that carry state are not shared between the places that inject
 * them.
 */
val appModule = module {

    // The Config lookup still runs, so a Config definition must be registered, or resolving
    // AnalyticsConfig fails.
    factory<AnalyticsConfig> {
        // Config is resolved, but the same analytics config is always returned
        get<Config>()
        AnalyticsConfig.ProdConfig
    }
    factory {
        MixpanelTracker(
            context = get(),
            config = get(),
        )
    }
    factory {
        // AppMetrica.activate runs every time an AppMetricaTracker is resolved, because this is a
        // factory. The app id comes from AnalyticsConfig, which here is always ProdConfig.
        AppMetricaTracker().apply {
            AppMetrica.activate(
                get<Context>(),
                AppMetricaConfig.newConfigBuilder(get<AnalyticsConfig>().appId).withDataSendingEnabled(false).build()
            )
        }
    }

    //region analytics3
    factory { MixpanelAnalytics(analytics = get()) }

    // Named arguments bind by parameter name, so reordering the constructor's parameters does not
    // break this definition.
    factory { MixpanelIdentity(jetAnalytics = get(), identifier = get()) }
    factory { PeltariaEmployeeTracker(analyticsTracker = get()) }
    factory { PropertiesHolder(analyticsTracker = get()) }
    factory { SourceHolder(analyticsTracker = get()) }
    factory { PaymentsTracker(jetAnalytics = get()) }
    factory { DeeplinkHolder(jetAnalytics = get()) }
    factory { ScenarioHolder(jetAnalytics = get()) }
    factory { ScenarioAnalytics(tracker = get()) }
    factory { StateHolder(jetAnalytics = get()) }
    factory { StateHolder2(analyticsTracker = get()) }
    factory { ConfigHolder(analyticsTracker = get()) }
    factory { MainAnalyticsRepository(jetAnalytics = get(), bankAccountRepository = get()) }
    //endregion

    //region analytics2
    factory { CardStateHolder(configHolder = get()) }
    factory { ProfileAnalytics(analyticsTracker = get()) }
    factory { AccountAnalyticsInteractor(analyticsTracker = get(), bankAccountRepository = get()) }
    factory { ChatAnalytics(analyticsTracker = get()) }
    // Koin fills each positional get() from the constructor's parameter type. Two parameters of
    // the same type would receive separately built instances.
    factory { AnalyticsDependencies(get(), get(), get()) }
    factory { ProfileDependencies(get(), get(), get()) }
    factory { DependencyHolder(clientDetailsCallbacks = get()) }
    factory { ContextAnalytics(get()) }
    factory { CardAnalytics(analyticsTracker = get()) }
    factory { OrsAnalytics(analytics = get()) }

    factory {
        SenderAnalyticsTracker(
            tracker = get(),
            peltariaEmployeeTracker = get(),
            propertiesHolder = get()
        )
    }
    //endregion

    factory { InvoicesAnalyticsImpl(get(), get()) }

    factory { PaymentsAnalyticsInteractorImpl(analyticsTracker = get(), invoicesInfoTracker = get()) }

    factory { CryptoAnalyticsTracker(get()) }

    factory {
        EventAnalyticsInteractorImpl(
            jetAnalytics = get(),
            deeplinkHolder = get(),
            eventsInteractor = get(),
            invoicesInfoTracker = get(),
        )
    }

    factory { MainPresenter2(get(), get(), get()) }
}
