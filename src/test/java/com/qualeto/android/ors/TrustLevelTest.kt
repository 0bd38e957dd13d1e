/*
 * Builds LevelOfTrustPresenter over TrustLevelRepositoryImpl, with its own Retrofit client that
 * uses the app's Moshi and AuthorizationInterceptor. It attaches a Recorder view, waits for
 * showTrustLevelItems, and checks that item list and the presenter's pageIndex. Koin is restarted
 * for each test with one SourceProvider binding, which the presenter resolves from Koin.
 */
package com.qualeto.android.ors

import analytics.ProfileDependencies
import analytics3.ScenarioAnalytics
import analytics3.StateHolder2
import app.analytics.AnalyticsTracker
import app.api.TrustLevelApi
import app.config.Environment
import app.config.MoshiFactory
import app.contract.SourceProvider
import app.data.model.ItemInfo
import app.network.AuthorizationInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.ui.cards.LevelCardModel
import app.ui.cards.QuestionModel
import app.ui.model.DashboardItem
import com.qualeto.android.feature.profile.level.LevelOfTrustPresenter
import com.qualeto.android.feature.profile.level.TrustLevelView
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub
import trustlevel.TrustLevelRepositoryImpl

/**
 * Area 23: the trust level screen's presenter over the app's TrustLevelRepositoryImpl, answered by
 * the back-end stand-in (Koin holds the dashboard source the presenter looks up in its scope).
 */
@RunWith(RobolectricTestRunner::class)
class TrustLevelTest {

    @Before
    fun start() {
        BackendStub.start(0)
        // startKoin throws if a Koin context is already running, so any context left over is
        // stopped first.
        stopKoin()
        startKoin {
            modules(module {
                single<SourceProvider> {
                    // The answer lambda returns an empty flow for getItems, so the dashboard
                    // source emits no items; every other method returns null.
                    HomeStandIn.Recorder(SourceProvider::class.java) { if (it == "getItems") emptyFlow<DashboardItem>() else null }.view
                }
            })
        }
    }

    @After
    fun stop() {
        // Koin is stopped here as well, so the next test class starts without this SourceProvider.
        stopKoin()
        BackendStub.stop()
    }

    // Job: see the trust level - the level card, the main description, then the questions.
    @Test
    fun showsTrustLevel() {
        // The answers are polymorphic texts: the app's own Moshi (MoshiFactory) reads them.
        val api = Retrofit.Builder().baseUrl(Environment().baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(HomeStandIn.signIn() ?: ItemInfo())).build())
            .addConverterFactory(MoshiConverterFactory.create(MoshiFactory.createMoshi()))
            .build().create(TrustLevelApi::class.java)
        // A single recorded tracker backs all three analytics dependencies.
        val sender = HomeStandIn.Recorder(AnalyticsTracker::class.java).view
        val presenter = LevelOfTrustPresenter(
            TrustLevelRepositoryImpl(api, HomeStandIn.errors),
            ProfileDependencies(sender, ScenarioAnalytics(sender), StateHolder2(sender)),
        )
        val screen = HomeStandIn.Recorder(TrustLevelView::class.java)
        PaymentsStandIn.attach(presenter, screen.view)
        // Waits for the first showTrustLevelItems call, whatever its contents.
        HomeStandIn.awaitOnMain { screen.last("showTrustLevelItems") != null }
        val items = screen.last("showTrustLevelItems")!![0] as List<*>
        // The order is checked as well as the count: the level card, then the description text as
        // a plain String, then a QuestionModel.
        assertEquals(3, items.size)
        assertEquals("Medium trust level", (items[0] as LevelCardModel).title)
        assertEquals("The level is updated once a day", items[1])
        assertTrue(items[2] is QuestionModel)
        // After this load the presenter's pageIndex is 2.
        assertEquals(2, presenter.pageIndex)
    }
}
