package com.qualeto.android.ors

import analytics.payments.PaymentsAnalyticsEvents
import analytics.OrsAnalytics
import analytics3.ScenarioAnalytics
import app.analytics.AnalyticsTracker
import app.api.OrsApi
import app.network.StandInClients
import app.ors.continuation.OrsRepositoryImpl
import app.ors.forwarders.DeliveryRequesterImpl
import app.ors.forwarders.DigitalSignRequesterImpl
import app.ui.signing.SigningDocumentOtpFragmentArgs
import bank.repository.ClientRepository
import com.google.firebase.FirebaseApp
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.Document
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.ProcessKind
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import com.qualeto.android.feature.ors.fragment.document.DocumentView
import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsFragmentArgs
import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsPresenter
import com.qualeto.android.feature.ors.fragment.document.otp.SigningDocumentOtpPresenter
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import di.analytics.analyticsModule
import notification.interactor.NotificationInteractor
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
import standin.backend.Store

/**
 * Area 22: signing the account opening documents with the SMS-code digital signature. The
 * documents screen's presenter asks the stand-in for a code and opens the code screen; the code
 * screen's presenter sends the code the stand-in "sent" and the signature is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class OrsSigningTest {

    private lateinit var repository: OrsRepositoryImpl

    @Before
    fun start() {
        BackendStub.start(0)
        repository = OrsRepositoryImpl(HomeStandIn.retrofit(HomeStandIn.signIn()).create(OrsApi::class.java), HomeStandIn.errors)
        // What the code screen's base presenter takes from Koin: the app's analytics module
        // (sending off) and inert client details, SMS store and payment analytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(analyticsModule, module {
                single { StandInClients.inert(ClientRepository::class.java) }
                single { StandInClients.inert(NotificationInteractor::class.java) }
                single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    private fun has(calls: List<String>, name: String) = synchronized(calls) { calls.any { it.startsWith("$name(") } }

    /** The documents screen: its button asks for the code, and the code screen opens with it. */
    private fun requestedCode(): ConfirmationData {
        val screen = HomeStandIn.Recorder(DocumentView::class.java)
        val presenter = SigningDocumentsPresenter(
            SigningDocumentsFragmentArgs(arrayOf(Document("doc-1", "Application")), ProcessKind.IP),
            DeliveryRequesterImpl(repository), OrsAnalytics(ScenarioAnalytics(HomeStandIn.Recorder(AnalyticsTracker::class.java).view)),
        )
        PaymentsStandIn.attach(presenter, screen.view)
        presenter.requestOtp()
        HomeStandIn.awaitOnMain { screen.last("openOtp") != null }
        return screen.last("openOtp")!![0] as ConfirmationData
    }

    private fun codeScreen(calls: MutableList<String>): SigningDocumentOtpPresenter =
        SigningDocumentOtpPresenter(SigningDocumentOtpFragmentArgs(requestedCode(), ProcessKind.IP),
            DigitalSignRequesterImpl(repository), DeliveryRequesterImpl(repository))
            .also { PaymentsStandIn.attach(it, PaymentsStandIn.recordingView(OtpView::class.java, calls)) }

    @Test
    fun theSmsCodeSignsTheDocuments() {
        val calls = mutableListOf<String>()
        codeScreen(calls).onConfirm(BackendStub.store().lastCode(Store.DEMO_PHONE)!!)
        HomeStandIn.awaitOnMain { has(calls, "flashPinSuccess") }
        assertTrue(BackendStub.store().signingCodes.isEmpty())
    }

    // Error path: a wrong code is refused by the stand-in; the code field shakes and the code
    // stays pending.
    @Test
    fun aWrongCodeShakesTheField() {
        val calls = mutableListOf<String>()
        val code = codeScreen(calls).let { presenter ->
            val sent = BackendStub.store().lastCode(Store.DEMO_PHONE)!!
            presenter.onConfirm(if (sent.startsWith("0")) "1" + sent.drop(1) else "0" + sent.drop(1))
            sent
        }
        HomeStandIn.awaitOnMain { has(calls, "shakePinError") }
        assertTrue(calls.toString(), !has(calls, "flashPinSuccess") && BackendStub.store().signingCodes.isNotEmpty() && code.isNotEmpty())
    }
}
