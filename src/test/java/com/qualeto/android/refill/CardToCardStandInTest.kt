/*
 * These tests drive the card-to-card presenter against a running backend stub. Setup signs in,
 * builds the refill API client over that session, and wraps it in the repository and interactor.
 * It registers in Koin what the presenter's base class pulls, then attaches a view that records
 * every call it receives as a string in calls. register runs the order-registration coroutine on
 * the presenter's own scope and waits until a recorded call matches. The first test parses the
 * registered order out of that string and hands it to the web step's presenter.
 */
package com.qualeto.android.refill

import analytics.payments.PaymentsAnalyticsEvents
import analytics.ChatAnalytics
import app.api.CardRefillApi
import app.cardtocard.registration.RegisterOrderCoroutine
import app.cardtocard.repository.CardToCardRepositoryImpl
import app.config.Environment
import app.network.StandInClients
import app.payments.flow.RecommendedSrcAccountUseCase
import app.refill.web.WebCardToCardArgs
import bank.repository.BankAccountRepository
import bank.repository.SessionStore
import cardtransfer.C2cInteractorImpl
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.confirmation.WebCardToCardPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.c2c.CardToCardView
import com.qualeto.android.presentation.view.card_account.replenishment.c2c.confirmation.C2cReplenishmentConfirmationView
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.entity.CardToCardData
import com.qualeto.core.data.entity.common.Config
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub

/**
 * Job "top up a card from another bank's card": the card-to-card presenter registers the refill
 * order at the stand-in (cards/refill/register-order, through C2cInteractor and the refill
 * repository) and hands the order to the 3-DS web step, whose presenter opens the acquirer's page.
 */
@RunWith(RobolectricTestRunner::class)
class CardToCardStandInTest {
    /**
     * Receives view calls in arrival order and is never cleared, so later assertions also see
     * calls made during setup; register reads it under its own lock while waiting.
     */
    private val calls = mutableListOf<String>()
    private lateinit var presenter: CardToCardPresenter
    /**
     * Kept as a field so the web step in the first test reuses the same interactor and signed-in
     * client as the card-to-card presenter.
     */
    private lateinit var interactor: C2cInteractorImpl

    @Before
    fun start() {
        BackendStub.start(0)
        // The Retrofit client carries the session that signIn returns, so the stub must already be
        // started here.
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        interactor = C2cInteractorImpl(CardToCardRepositoryImpl(retrofit.create(CardRefillApi::class.java), PaymentsStandIn.errors))
        // What the payment screens' base presenter takes from Koin (inert analytics and accounts).
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                // Every Flow-returning method of this store yields an empty flow, and every other
                // method returns null.
                single { noAccounts() }
                single { StandInClients.inert(RecommendedSrcAccountUseCase::class.java) }
                single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
                single { StandInClients.inert(ChatAnalytics::class.java) }
                single<app.factory.ScreenFactory> { factory.ScreenFactory() }
            })
        }
        presenter = CardToCardPresenter(interactor, StandInClients.inert(BankAccountRepository::class.java),
            StandInClients.inert(SessionStore::class.java))
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(CardToCardView::class.java, calls))
        // Same PAN as the one register passes to the coroutine.
        presenter.cardNumber = "4111111111111111"
    }

    /** The client's accounts as the payment form reads them: none chosen yet (flows that stay empty). */
    private fun noAccounts(): BankAccountRepository = Proxy.newProxyInstance(
        BankAccountRepository::class.java.classLoader, arrayOf(BankAccountRepository::class.java),
    ) { _, method, _ -> if (method.returnType == Flow::class.java) emptyFlow<Any>() else null } as BankAccountRepository

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    private fun register(amount: Double, done: (String) -> Boolean) {
        // The coroutine object is built and then invoked; the arguments are the amount, PAN,
        // expiry month, expiry year and CVC.
        presenter.scope.launch { RegisterOrderCoroutine(presenter, amount, "4111111111111111", "12", "30", "123")() }
        // Returns only once some recorded call satisfies done, so each test names the view call
        // that ends its flow.
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any(done) } }
    }

    @Test
    fun theRegisteredOrderOpensTheAcquirersPage() {
        register(1500.0) { it.startsWith("showCardToCardData(") }
        val data = calls.first { it.startsWith("showCardToCardData(") }
        assertTrue(data, "sector=refill" in data && "pan=4111111111111111" in data)

        // The web step with the order the card-to-card screen navigates with.
        val order = Regex("operationId=([^,]*), signature=([^,]*), sector=([^,]*), id=([^,]*),").find(data)!!.groupValues
        val web = WebCardToCardPresenter(
            WebCardToCardArgs(CardToCardData(order[1], order[2], order[3], order[4], "4111111111111111", "12", "30", "123")),
            interactor, Config(Environment()),
        )
        val page = mutableListOf<String>()
        PaymentsStandIn.attach(web, PaymentsStandIn.recordingView(C2cReplenishmentConfirmationView::class.java, page))
        // Nothing waits between the attach and this check, so the Purchase URL must already be
        // recorded when attach returns.
        assertTrue(page.toString(), page.any { "webapi/Purchase" in it && "id=${order[4]}" in it && "signature=${order[2]}" in it })
    }

    @Test
    fun anAmountOutsideTheLimitsShowsTheRestriction() {
        // 10.0 falls outside the order limits, so the flow ends in a message instead of order
        // data.
        register(10.0) { it.startsWith("showMessage(") }
        assertTrue(calls.toString(), "showFailure()" in calls)
        assertTrue(calls.none { it.startsWith("showCardToCardData(") })
    }
}
