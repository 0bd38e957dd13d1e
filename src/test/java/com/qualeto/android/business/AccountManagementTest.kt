package com.qualeto.android.business

import analytics.AccountAnalyticsInteractor
import analytics.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import app.exchange.controls.AdditionalAccountsInteractor
import bank.repository.BankAccountRepository
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.data.network.response.company.OrganizationType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.business_account.management.BusinessAccountManagementPresenter
import com.qualeto.android.presentation.view.business_account.management.BusinessManagementView
import features.FeatureToggles
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import standin.backend.BackendStub
import standin.backend.Store
import analytics.payments.PaymentsAnalyticsEvents
import app.api.ElteRelApi
import app.confirmation.args.OpeningConfirmationFragmentArgs
import app.crypto.result.Result
import app.elterel.continuations.ElteRelRepositoryImpl
import app.main.MainView
import app.factory.ModuleFactory
import com.squareup.moshi.JsonAdapter
import com.qualeto.core.data.entity.network.base.Error
import app.network.StandInClients
import bank.repository.ClientRepository
import com.google.firebase.FirebaseApp
import com.qualeto.android.core.analytics.AccountsOpeningError
import com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation.BusinessAccountConfirmationViewState
import com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation.ConfirmationView
import com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation.OpeningConfirmationPresenter
import di.analytics.analyticsModule
import notification.interactor.NotificationInteractor
import org.junit.Assert.assertTrue
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * The business account's management screen: its presenter shows the account the back-end
 * stand-in holds for the signed-in client's organization (name, balance, status).
 */
@RunWith(RobolectricTestRunner::class)
class AccountManagementTest {

    /** The client_companies call of app.api.ClientApi. */
    private interface Companies {
        /**
         * The path is resolved against the base URL of the Retrofit that HomeStandIn builds for a
         * signed-in session.
         */
        @GET("api/v1.38/client_companies/")
        suspend fun get(): Response<CompaniesResponse>
    }

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    fun showsTheBusinessAccount() {
        // The body must be present, or the !! fails the test.
        val response = runBlocking { HomeStandIn.retrofit(HomeStandIn.signIn()).create(Companies::class.java).get().body()!! }
        val companies = response.transform()
        // single fails unless exactly one account has the home account's number.
        val account = companies.accounts.single { it.accNumber == HomeStandIn.ACCOUNT }
        // Exactly one company of the INDIVIDUAL type must come back; its domain form is what the
        // repository recorder hands out.
        val organization = response.companies.single { it.type == OrganizationType.INDIVIDUAL }.transform()
        // The recorder answers by method name: the organization, a one-item flow of the account,
        // and null for every other call.
        val stored = HomeStandIn.Recorder(BankAccountRepository::class.java) {
            when (it) { "getOrganizationInfo" -> organization; "getBusinessAccountFlow" -> flowOf(account); else -> null }
        }.view
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
        val screen = HomeStandIn.Recorder(BusinessManagementView::class.java)
        val presenter = BusinessAccountManagementPresenter(
            stored, AdditionalAccountsInteractor(HomeStandIn.Recorder(app.bank.api.ChatApi::class.java).view), FeatureToggles(),
            AccountAnalyticsInteractor(sender, stored), AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender)),
        )
        // Attaching starts the presenter; the wait ends once it has told the screen to show the
        // account.
        PaymentsStandIn.attach(presenter, screen.view)
        HomeStandIn.awaitOnMain { screen.last("showAccount") != null }
        // last gives the argument list of the most recent call of that name, so each check
        // compares a one-item list.
        assertEquals(listOf(account.name), screen.last("showTitle"))
        assertEquals(listOf(BankAccount.BankAccountStatus.ACTIVE), screen.last("showStatus"))
        assertEquals(listOf(false), screen.last("setActionEnabled"))
    }

    /**
     * Rule of the extra account's opening: a wrong SMS code opens nothing; the code field shakes
     * and the failure is tracked as an invalid code.
     */
    @Test
    fun aWrongOpeningCodeOpensNothing() {
        // A fresh sign-in, so the opening requests carry the demo client's session.
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(ElteRelApi::class.java)
        // What the code-entry screens' base presenter takes from Koin (as the card code screens).
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Koin is started here and stopped in stop(), so each test gets its own graph.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(analyticsModule, module {
                single { StandInClients.inert(ClientRepository::class.java) }
                single { StandInClients.inert(NotificationInteractor::class.java) }
                single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
            })
        }
        // The app's reader of the back end's error bodies (as its Koin module makes it).
        @Suppress("UNCHECKED_CAST")
        val errors = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>
        val interactor = AdditionalAccountsInteractor(ElteRelRepositoryImpl(api, errors))
        val data = runBlocking { (interactor.dataSource.requestAccountsOpeningConfirmation(listOf("EUR")) as Result.Success).data }
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
        val main = HomeStandIn.Recorder(MainView::class.java)
        // The arguments carry the confirmation data just received, the demo phone and the same
        // single currency.
        val presenter = OpeningConfirmationPresenter(OpeningConfirmationFragmentArgs(data, Store.DEMO_PHONE, arrayOf("EUR")), interactor,
            AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender)), main.view)
        val calls = mutableListOf<String>()
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(ConfirmationView::class.java, calls))
        presenter.onCodeComplete("0000")
        // The shake reaches the view asynchronously, so the test waits on the main thread, reading
        // calls under the same lock as the writer.
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("shakePin(") } } }
        // Index 1 is the second argument of the latest trackAccountError call recorded on the main
        // view.
        assertEquals(AccountsOpeningError.INVALID_CODE, main.last("trackAccountError")!![1])
        assertTrue(BackendStub.store().accounts.values.none { it.currency == "EUR" })
    }

    /** A wrong code shakes the code field once: a screen attached again (turned) does not shake. */
    @Test
    fun aShakeIsNotReplayedOnReattach() {
        val calls = mutableListOf<String>()
        val state = BusinessAccountConfirmationViewState()
        // The first view's own record is thrown away; only the view attached later is checked.
        val first = PaymentsStandIn.recordingView(ConfirmationView::class.java, mutableListOf())
        state.attachView(first)
        // The shake is issued while the first view is attached, then that view is detached.
        state.shakePin()
        state.detachView(first)
        state.attachView(PaymentsStandIn.recordingView(ConfirmationView::class.java, calls))
        // The reattached view's calls must hold no shakePin.
        assertTrue(calls.toString(), calls.none { it.startsWith("shakePin(") })
    }
}
