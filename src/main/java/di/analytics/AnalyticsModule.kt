package di.analytics

import analytics.AnalyticsConfig
import analytics.AnalyticsRouter
import analytics.AnalyticsDependencies
import analytics.ChatAnalytics
import analytics.DependencyHolder
import analytics.OrsAnalytics
import analytics.ScenarioAnalytics as ContextAnalytics
import analytics.payments.PaymentsAnalyticsEvents
import analytics.AccountAnalyticsInteractor
import analytics.AnalyticsTracker as SenderAnalyticsTracker
import analytics.CardAnalytics
import analytics.CardStateHolder
import analytics.ProfileAnalytics
import analytics.ProfileDependencies
import analytics3.ConfigHolder
import analytics3.MainAnalyticsRepository
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import analytics3.ScenarioHolder
import analytics3.StateHolder
import analytics3.StateHolder2
import app.analytics.CryptoAnalytics
import app.analytics.CryptoAnalyticsTracker
import invoice.view.InvoiceView
import invoice.view.InvoicesAnalyticsImpl
import analytics.payments.PaymentsAnalyticsInteractorImpl
import analytics3.DeeplinkHolder
import analytics3.MixpanelIdentity
import analytics3.PaymentsTracker
import app.analytics.events.EventAnalyticsInteractorImpl
import app.analytics.events.InvoiceEventsListener
import analytics3.MixpanelTracker as MixpanelAnalytics
import analytics3.SourceHolder
import callbacks.ClientDetailsCallbacks
import callbacks.ViewCallbacks
import analytics3.ScenarioAnalytics
import app.analytics.AnalyticsTracker
import app.analytics.AppMetricaTracker
import app.analytics.FirebaseTracker
import app.analytics.MixpanelTracker
import app.observer.StartedLifecycleObserver
import ui.check.Flagged
import org.koin.android.ext.koin.androidContext
import app.main.MainPresenter2
import app.main.MainView
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// Analytics config, trackers, router and feature flags: Executors2.buildModule(ModuleInitializer(5))
// (app/ui/helpers/ModuleInitializer.kt). Empty while that file is out of the build.
// Until then, what the presenters inject from it, made as it makes them: the config, the three
// senders and AnalyticsRouter over them as app.analytics.AnalyticsTracker (singles); then, as
// app.di4.appModule does (factories), the ORS scenario analytics.
val analyticsModule: Module = module {
    single<AnalyticsConfig> { AnalyticsConfig.Debug }
    single { MixpanelTracker(androidContext(), get()) }
    single { FirebaseTracker() }
    // As app.di4.appModule defines it: AppMetrica is activated (sending off) whenever the tracker is made.
    factory {
        AppMetricaTracker().apply {
            AppMetrica.activate(
                get<Context>(),
                AppMetricaConfig.newConfigBuilder(get<AnalyticsConfig>().appId()).withDataSendingEnabled(false).build()
            )
        }
    }
    single { AnalyticsRouter(get(), get(), get()) } bind AnalyticsTracker::class
    // The feature flags (ViewBindingFactory(9) there), one single also bound to Flagged, which
    // MainActivity's NotificationInteractor takes.
    single { StartedLifecycleObserver(get()) } bind Flagged::class
    factory { ScenarioAnalytics(get()) }
    factory { OrsAnalytics(get()) }
    // From app.di4.appModule too (factories, lines copied), what the start and the sign-in resolve:
    // SessionManager's ClientDetailsCallbacks and ViewCallbacks (SessionRepository's device id),
    // MainPresenter's chat analytics, the sign-in presenters' AnalyticsDependencies (over the
    // source holder), BaseOtpPresenter's DependencyHolder, and the context scenario analytics
    // OrsAnalytics and the presenters take.
    factory { MixpanelAnalytics(get()) } bind ClientDetailsCallbacks::class
    factory { MixpanelIdentity(get(), get()) } bind ViewCallbacks::class
    factory { SourceHolder(get()) }
    factory { ChatAnalytics(get()) }
    factory { AnalyticsDependencies(get(), get(), get()) }
    factory { DependencyHolder(get()) }
    factory { ContextAnalytics(get()) }
    // MainPresenter's InvoiceEventsListener and BaseOtpPresenter's PaymentsAnalyticsEvents, over
    // the payments tracker and the deep-link holder (same body, factories).
    factory { PaymentsTracker(get()) }
    factory { DeeplinkHolder(get()) }
    factory { PaymentsAnalyticsInteractorImpl(get(), get()) } bind PaymentsAnalyticsEvents::class
    factory {
        EventAnalyticsInteractorImpl(
            get(),
            get(),
            get(),
            get(),
        )
    } bind InvoiceEventsListener::class
    // app.di4.appModule's MainPresenter2, bound to the MainView that PinCodePresenter and HomePresenter ask for.
    factory { MainPresenter2(get(), get(), get()) } bind MainView::class
    // The rest of app.di4.appModule (factories, lines copied): the root tabs' ProfileDependencies and sender AnalyticsTracker, DeepLinkingPresenter's
    // CryptoAnalytics, and the state holders and analytics they and the tabs take.
    factory { PeltariaEmployeeTracker(get()) }
    factory { PropertiesHolder(get()) }
    factory { ScenarioHolder(get()) }
    factory { StateHolder(get()) }
    factory { StateHolder2(get()) }
    factory { ConfigHolder(get()) }
    factory { MainAnalyticsRepository(get(), get()) }
    factory { CardStateHolder(get()) }
    factory { ProfileAnalytics(get()) }
    factory { AccountAnalyticsInteractor(get(), get()) }
    factory { ProfileDependencies(get(), get(), get()) }
    factory { CardAnalytics(get()) }
    factory {
        SenderAnalyticsTracker(
            get(),
            get(),
            get()
        )
    }
    factory { InvoicesAnalyticsImpl(get(), get()) } bind InvoiceView::class
    factory { CryptoAnalyticsTracker(get()) } bind CryptoAnalytics::class
}
