/*
 * Drives the card jobs that need an SMS code (block and unblock, activation, reissue) through
 * their screen presenters against the BackendStub server. start signs in, wires a CardGatewayImpl
 * over Retrofit, and starts a Koin context with what the code-entry presenters read from it. Each
 * test then follows the same path. codeData asks the gateway to send a code, and the presenter is
 * built with that ConfirmationData. A proxy view records each method called on it, and the
 * presenter gets the code the store last issued for the demo phone. The test waits on the main
 * thread for a named view call, then reads the card back from the store. stop must undo both Koin
 * and BackendStub, because startKoin refuses to run while another context is active.
 */
package com.qualeto.android.cards

import analytics.payments.PaymentsAnalyticsEvents
import androidx.room.Room
import app.api.CardApi
import app.api.ClientApi
import app.converter.CompanyListConverters
import app.config.MoshiFactory
import app.di.ServiceHolder
import app.events.OrganizationsRepositoryImpl
import app.session.SessionHolder
import com.qualeto.android.data.db.provider.HiceDatabase
import app.api.CardPaymentApi
import app.card.repository.CardRepositoryImpl
import app.crypto.result.Result
import app.factory.ModuleFactory
import app.gateway.EventGateway
import app.network.StandInClients
import app.payment.api.PaymentSession
import app.ui.model.DashboardItem
import bank.repository.BankAccountRepository
import com.google.firebase.FirebaseApp
import di.analytics.analyticsModule
import org.koin.android.ext.koin.androidContext
import bank.repository.ClientRepository
import card.gateway.CardGatewayImpl
import cardactivation.navigation.CardActivationOtpFragmentArgs
import cardblock.CardBlockUnblockFragmentArgs
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.card_account.activation.CardActivationOtpPresenter
import com.qualeto.android.presentation.presenter.card_account.management.bloc_unblock.CardBlockUnblockPresenter
import com.qualeto.android.presentation.presenter.card_account.management.reissue.otp.CardReissueOtpPresenter
import com.qualeto.android.presentation.view.card_account.activation.ActivationOtpView
import com.qualeto.android.presentation.view.card_account.management.bloc_unblock.BlocUnblockOtpView
import com.qualeto.android.presentation.view.card_account.management.reissue.otp.ReissueOtpView
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import events.EventsInteractor
import features.FeatureToggles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import notification.contract.NotificationSource
import notification.interactor.NotificationInteractor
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
import org.robolectric.RuntimeEnvironment
import reissueotpnav.RalsaTroArgs
import standin.backend.BackendStub
import standin.backend.Store

/**
 * The card jobs confirmed with an SMS code (block and unblock, activation, reissue): each screen's
 * presenter asks the stand-in for the code, sends it back and shows the result.
 */
@RunWith(RobolectricTestRunner::class)
class CardsOtpJobsTest {
    /**
     * Built in start and shared by codeData and every presenter in a test, so the code request and
     * the code check go through the same repository.
     */
    private lateinit var gateway: CardGatewayImpl
    /**
     * A getter rather than a stored value, so each read asks BackendStub for its store at that
     * moment; a value taken when the test class is built would be read before start runs.
     */
    private val store get() = BackendStub.store()
    /**
     * Looked up again on each read, so assertions made after the presenter finishes see the card's
     * current status, design and number.
     */
    private val card get() = store.cardOf(store.clientByPhone(Store.DEMO_PHONE).id)

    @Before
    @Suppress("UNCHECKED_CAST")
    fun start() {
        BackendStub.start(0)
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        // The cast cannot be checked, hence the suppression; the same error adapter is handed to
        // the card repository and to the organizations repository.
        val errors = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>
        val cards = CardRepositoryImpl(retrofit.create(CardApi::class.java), retrofit.create(CardPaymentApi::class.java), errors)
        gateway = CardGatewayImpl(cards, StandInClients.inert(BankAccountRepository::class.java), StandInClients.inert(PaymentSession::class.java))
        // What the code-entry screens' base presenter takes from Koin: the app's analytics module
        // (sending off) and inert client details, SMS store and payment analytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Koin must be running before any presenter is built, since the code-entry presenters read
        // their collaborators from it.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(analyticsModule, module {
                single { StandInClients.inert(ClientRepository::class.java) }
                single { StandInClients.inert(NotificationInteractor::class.java) }
                single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
                // Where an issued or reissued card's organizations are kept (an in-memory database).
                single {
                    // Captures the retrofit and error adapter from this start, so it talks to the
                    // same signed-in server as the gateway.
                    OrganizationsRepositoryImpl(retrofit.create(ClientApi::class.java),
                        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HiceDatabase::class.java)
                            .addTypeConverter(CompanyListConverters(MoshiFactory.createMoshi())).allowMainThreadQueries().build(),
                        ServiceHolder(), SessionHolder(), errors)
                }
            })
        }
    }

    @After
    fun stop() {
        // Koin is stopped first, so a leftover context does not make the next test's startKoin
        // fail.
        stopKoin()
        BackendStub.stop()
    }

    /** Asks the stand-in for a card code, as the screen before the code entry does. */
    private fun codeData(): ConfirmationData = runBlocking {
        (gateway.sendOtp(DeliveryOption.SMS) as Result.Success).data
    }

    /**
     * Only meaningful after codeData has run; the !! fails the test at once if no code was issued
     * for the demo phone.
     */
    private val smsCode get() = store.lastCode(Store.DEMO_PHONE)!!

    /**
     * Locked because the recording view may add names from another thread while awaitOnMain polls.
     * Entries are matched on "name(", so "shakePin" matches "shakePin(...)" but not a longer
     * method name that starts the same way.
     */
    private fun has(calls: List<String>, name: String) = synchronized(calls) { calls.any { it.startsWith("$name(") } }

    /** Job "block or unblock a card": the code blocks the card, a new code unblocks it. */
    @Test
    fun blockThenUnblockTheCard() {
        // Both passes act on the same card: BLOCK must leave it "blocked", and UNBLOCK must then
        // bring it back to "active".
        for ((state, status) in listOf(CardState.BLOCK to "blocked", CardState.UNBLOCK to "active")) {
            val calls = mutableListOf<String>()
            // codeData() runs while the arguments are built, so a fresh code exists before smsCode
            // is read below.
            val presenter = CardBlockUnblockPresenter(CardBlockUnblockFragmentArgs(state, Store.DEMO_PHONE, codeData()),
                gateway, StandInClients.inert(BankAccountRepository::class.java))
            PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(BlocUnblockOtpView::class.java, calls))
            presenter.onCodeComplete(smsCode)
            // The card is read only after flashPinSuccess, so the store has already applied the
            // change.
            HomeStandIn.awaitOnMain { has(calls, "flashPinSuccess") }
            assertEquals(status, card.status)
        }
    }

    /** A wrong code leaves the card as it is and shakes the code field. */
    @Test
    fun wrongCodeDoesNotBlock() {
        val calls = mutableListOf<String>()
        val presenter = CardBlockUnblockPresenter(CardBlockUnblockFragmentArgs(CardState.BLOCK, Store.DEMO_PHONE, codeData()),
            gateway, StandInClients.inert(BankAccountRepository::class.java))
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(BlocUnblockOtpView::class.java, calls))
        // The card is still "active" after this call, which shows that the block ran only after a
        // correct code.
        presenter.onCodeComplete("0000")
        HomeStandIn.awaitOnMain { has(calls, "shakePin") }
        assertEquals("active", card.status)
    }

    /** Job "activate a card": the SMS code activates the digital card in the chosen design. */
    @Test
    fun activateTheCardWithTheSmsCode() {
        val calls = mutableListOf<String>()
        // Built by hand with a notification source that emits nothing and ignores processed items,
        // so the activation presenter can run without a dashboard.
        val events = EventsInteractor(StandInClients.inert(EventGateway::class.java), FeatureToggles(), object : NotificationSource {
            override val notification: Flow<DashboardItem> = emptyFlow()
            override suspend fun process(data: DashboardItem) {}
        })
        // The design passed here ("graphite") is the value read back from the card after
        // activation.
        val presenter = CardActivationOtpPresenter(CardActivationOtpFragmentArgs(codeData(), Store.DEMO_PHONE, "graphite"), gateway, events)
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(ActivationOtpView::class.java, calls))
        presenter.onCodeComplete(smsCode)
        HomeStandIn.awaitOnMain { has(calls, "flashPinSuccess") }
        assertEquals("graphite", card.design)
    }

    /** Job "reissue a card": the code gives the card a new number in the chosen design. */
    @Test
    fun reissueTheCard() {
        val calls = mutableListOf<String>()
        // Taken before the reissue, so the number can be compared once the presenter reports
        // success.
        val oldPan = card.pan
        val presenter = CardReissueOtpPresenter(RalsaTroArgs(codeData(), Store.DEMO_PHONE, "classic"), gateway)
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(ReissueOtpView::class.java, calls))
        presenter.onCodeComplete(smsCode)
        HomeStandIn.awaitOnMain { has(calls, "flashPinSuccess") }
        assertTrue(card.pan != oldPan)
        // Exactly one reissue is expected, so each test must begin from a card that has never been
        // reissued.
        assertEquals(1, card.reissues)
    }
}
