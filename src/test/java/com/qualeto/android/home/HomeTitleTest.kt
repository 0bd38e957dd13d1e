package com.qualeto.android.home

import app.events.MappedOrganizationFlow
import app.factory.ScreenFactory
import app.main.MainView
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.data.network.response.company.OrganizationType
import com.qualeto.android.feature.home.fragment.HomePresenter
import com.qualeto.android.feature.home.fragment.HomeView
import com.qualeto.android.payments.PaymentsStandIn
import device.identity.InstallIdStore
import events.EventsInteractor
import app.gateway.EventGateway
import app.network.StandInClients
import app.ui.model.DashboardItem
import features.FeatureToggles
import notification.contract.NotificationSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import retrofit2.http.GET
import standin.backend.BackendStub

/**
 * The home tab's title: HomePresenter's ClientStatusCollector names the personal tab after the
 * signed-in client's individual organization, as the back-end stand-in holds it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTitleTest {

    /** The client_companies call of app.api.ClientApi. */
    private interface Companies {
        /**
         * The path is relative to Environment().baseUrl, the base HomeStandIn.retrofit uses, so
         * the versioned prefix has to be part of it.
         */
        @GET("api/v1.38/client_companies/")
        suspend fun get(): Response<CompaniesResponse>
    }

    @Before
    fun start() {
        BackendStub.start(0)
        // Stopping first keeps a graph left by another test from making startKoin fail.
        stopKoin()
        // The recorder records every tracker call and answers each with null.
        startKoin { modules(module { single<app.analytics.AnalyticsTracker> { HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view } }) }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    fun personalTabIsNamedAfterTheClientsOrganization() {
        // This runs on the test thread; body() is null for an unsuccessful response, so the !!
        // then fails the test.
        val companies = runBlocking { HomeStandIn.retrofit(HomeStandIn.signIn()).create(Companies::class.java).get().body()!!.companies }
        // Answers are chosen by method name only, whatever the arguments; with no INDIVIDUAL
        // company the organization flow emits null.
        val accounts = HomeStandIn.Recorder(BankAccountRepository::class.java) {
            when (it) {
                "getOrganizationFlow" -> MappedOrganizationFlow(flowOf(companies.firstOrNull { c -> c.type == OrganizationType.INDIVIDUAL }))
                "getAccountsByType", "getAccounts" -> flowOf(emptyList<Any>())
                "getPersonalAccountFlow", "getBusinessAccountFlow" -> flowOf(null)
                else -> null
            }
        }
        val client = HomeStandIn.Recorder(ClientRepository::class.java) { if (it == "getClientDetails") flowOf(null) else null }
        // The event store stays an empty list, and the notification source emits nothing and
        // ignores what it is given.
        val events = EventsInteractor(HomeStandIn.Recorder(EventGateway::class.java) { if (it == "getEventStore") MutableStateFlow(emptyList<Any>()) else null }.view, FeatureToggles(), object : NotificationSource {
            override val notification: Flow<DashboardItem> = emptyFlow()
            override suspend fun process(data: DashboardItem) {}
        })
        val presenter = HomePresenter(
            accounts.view, client.view, InstallIdStore(RuntimeEnvironment.getApplication()), events,
            StandInClients.inert(MainView::class.java), StandInClients.inert(ScreenFactory::class.java),
        )
        // The presenter's first attach starts ClientStatusCollector.
        val screen = HomeStandIn.Recorder(HomeView::class.java)
        PaymentsStandIn.attach(presenter, screen.view)
        // This idles the main looper every 20 ms; after 10 s the check throws "Timed out waiting
        // for the screen".
        HomeStandIn.awaitOnMain { screen.last("showTitledMessage") != null }
        assertEquals(listOf(0, "IE Demo Client"), screen.last("showTitledMessage"))
    }
}
