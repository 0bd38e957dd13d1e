package di.analytics

import analytics.AnalyticsConfig
import analytics.AnalyticsRouter
import analytics2.OrsAnalytics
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
}
