package com.qualeto.android.navigation

import analytics.AnalyticsRouter
import analytics.OrsAnalytics
import app.analytics.AnalyticsTracker
import com.google.firebase.FirebaseApp
import di.analytics.analyticsModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The root tabs' presenters (RootPresenter, the start screen, ORS) inject the analytics tracker:
 * the analytics module gives AnalyticsRouter for it, and the ORS analytics over it.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsBindingsTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun trackerAndOrsAnalyticsResolve() {
        stopKoin()
        // The app's FirebaseInitProvider does this at start; Robolectric runs no manifest provider.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(analyticsModule)
        }
        val koin = GlobalContext.get()
        assertTrue(koin.get<AnalyticsTracker>() is AnalyticsRouter)
        assertTrue(koin.get<OrsAnalytics>().stateHolder.analytics is AnalyticsRouter)
    }
}
