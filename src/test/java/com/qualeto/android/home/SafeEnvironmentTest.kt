package com.qualeto.android.home

import app.api.LandaRixApi
import app.crypto.result.Result
import app.data.model.ItemInfo
import app.landarix.LandaRixInfo
import app.payments.flow.RecommendedSrcAccountUseCase
import app.state3.StateHolder
import bank.repository.BankAccountRepository
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragmentArgs
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositPresenter
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositView
import com.qualeto.android.feature.home.fragment.deposit.environment.DepositEnvironmentView
import com.qualeto.android.feature.home.fragment.deposit.environment.LandaRixPresenter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import features.FeatureToggles
import landarix.LandaRixRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import standin.backend.BackendStub
import verification.DepositUseCaseAdapter
import verification.EnvironmentUseCaseAdapter
import verification.VerificationOperationsFactoryImpl

/**
 * The safe environment and the pending deposit it holds, through the app's presenters, use cases
 * and repository, answered by the back-end stand-in for the signed-in demo client.
 */
@RunWith(RobolectricTestRunner::class)
class SafeEnvironmentTest {

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() = BackendStub.stop()

    /**
     * Each call builds a new client and a new StateHolder, so no state carries over between
     * repositories.
     */
    private fun repository(session: ItemInfo?) = LandaRixRepositoryImpl(
        HomeStandIn.retrofit(session).create(LandaRixApi::class.java), HomeStandIn.errors, StateHolder()
    )

    /** The safe environment screen's presenter: status, how the check works, how long it takes. */
    @Test
    fun showsTheSafeEnvironmentStatus() {
        val screen = HomeStandIn.Recorder(DepositEnvironmentView::class.java)
        LandaRixPresenter(EnvironmentUseCaseAdapter(repository(HomeStandIn.signIn()))).attachView(screen.view)
        HomeStandIn.awaitOnMain { screen.last("showEnvironment") != null }
        // single throws unless showEnvironment came with exactly one argument.
        val info = screen.last("showEnvironment")!!.single() as LandaRixInfo
        assertEquals("Safe environment.", info.title)
        assertEquals("1 incoming payment for 35000.00 RUB is being checked by the bank", info.message)
        assertEquals("Usually up to two business days", info.checkTime.description)
        assertEquals(3, info.internalProcess.points.size)
        // Once the environment is shown, the latest progress command is false.
        assertEquals(listOf(false), screen.last("showProgress"))
    }

    /** Without a session the back end refuses: the screen gets its failed-to-load view. */
    @Test
    fun refusedRequestShowsTheErrorView() {
        val screen = HomeStandIn.Recorder(DepositEnvironmentView::class.java)
        // With a null session the interceptor gets a fresh ItemInfo() that holds no tokens from
        // sign-in.
        LandaRixPresenter(EnvironmentUseCaseAdapter(repository(null))).attachView(screen.view)
        HomeStandIn.awaitOnMain { screen.last("showProgress") != null }
        // The latest progress command stays true and no environment is ever shown.
        assertEquals(listOf(true), screen.last("showProgress"))
        assertEquals(null, screen.last("showEnvironment"))
        // A second, direct call shows the refusal; the cast throws if that call succeeded.
        val refused = runBlocking { repository(null).info() } as Result.Failure
        assertEquals(401, refused.error.statusCode)
    }

    /** The client_companies call of app.api.ClientApi: the accounts the home screens store. */
    private interface Companies {
        @GET("api/v1.38/client_companies/")
        suspend fun get(): Response<CompaniesResponse>
    }

    /** A pending deposit: the screen's presenter shows the account and its payments held by the bank. */
    @Test
    fun pendingDepositShowsTheHeldPaymentsOfTheAccount() {
        val session = HomeStandIn.signIn()
        val landaRix = repository(session)
        // These are all of the client's accounts; the recorded repository answers getAccounts with
        // them.
        val accounts = runBlocking { HomeStandIn.retrofit(session).create(Companies::class.java).get().body()!!.transform().accounts }
        val account = accounts.single { it.accNumber == HomeStandIn.ACCOUNT }
        // Answers are chosen by method name whatever the arguments; every other method gets null.
        val stored = HomeStandIn.Recorder(BankAccountRepository::class.java) {
            when (it) { "getAccounts" -> flowOf(accounts); "observeAccount" -> flowOf(account); else -> null }
        }
        val screen = HomeStandIn.Recorder(PendingDepositView::class.java)
        // The same repository backs both the verification factory and the deposit use case.
        PendingDepositPresenter(
            PendingDepositFragmentArgs(account.id), stored.view, HomeStandIn.Recorder(RecommendedSrcAccountUseCase::class.java).view,
            FeatureToggles(), VerificationOperationsFactoryImpl(landaRix), DepositUseCaseAdapter(landaRix)
        ).attachView(screen.view)
        // The wait lasts until both commands have been recorded at least once.
        HomeStandIn.awaitOnMain { screen.last("showOperations") != null && screen.last("showAccount") != null }
        // This is the same text the environment screen shows as its message for this client.
        assertEquals(listOf("1 incoming payment for 35000.00 RUB is being checked by the bank"), screen.last("showTitle"))
        assertEquals(listOf(account), screen.last("showAccount"))
        val held = screen.last("showOperations")!!.single() as List<*>
        // Each held item is cast to Operation; the demo account has one held payment, from this
        // partner.
        assertEquals(listOf("LLC Harbor Trade"), held.map { (it as Operation).partnerName })
    }
}
