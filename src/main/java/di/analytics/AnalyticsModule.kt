package di.analytics

import analytics.AnalyticsConfig
import analytics.AnalyticsRouter
import analytics2.AnalyticsDependencies
import analytics2.ChatAnalytics
import analytics2.DependencyHolder
import analytics2.OrsAnalytics
import analytics2.ScenarioAnalytics as ContextAnalytics
import analytics3.MixpanelIdentity
import analytics3.MixpanelTracker as MixpanelAnalytics
import analytics3.SourceHolder
import callbacks2.ClientDetailsCallbacks
import callbacks2.ViewCallbacks
import analytics3.ScenarioAnalytics
import app.analytics3.AnalyticsTracker
import app.analytics3.AppMetricaTracker
import app.analytics3.FirebaseTracker
import app.analytics3.MixpanelTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// Analytics config, trackers, router and feature flags: Executors2.buildModule(ModuleInitializer(5))
// (app/ui/helpers/ModuleInitializer.kt). Empty while that file is out of the build.
// Until then, what the presenters inject from it, made as it makes them: the config, the three
// senders and AnalyticsRouter over them as app.analytics3.AnalyticsTracker (singles); then, as
// app.di4.appModule does (factories), the ORS scenario analytics.
val analyticsModule: Module = module {
    single<AnalyticsConfig> { AnalyticsConfig.Debug }
    single { MixpanelTracker(androidContext(), get()) }
    single { FirebaseTracker() }
    single { AppMetricaTracker() }
    single { AnalyticsRouter(get(), get(), get()) } bind AnalyticsTracker::class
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
}
