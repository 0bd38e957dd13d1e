package com.qualeto.android.sbp

import analytics.payments.PaymentsAnalyticsEvents
import analytics.ProfileAnalytics
import app.analytics.AnalyticsTracker
import app.crypto.result.Result
import app.network.StandInClients
import bank.repository.ClientRepository
import com.google.firebase.FirebaseApp
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankOtpPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankOtpView
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankView
import device.identity.InstallIdStore
import di.analytics.analyticsModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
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
import ralsatro.BankOtpArgs
import standin.backend.BackendStub
import standin.backend.Store

/**
 * SBP settings, "make this the default bank": the main bank screen asks for an SMS code, the code
 * screen sends it back, and the stand-in then holds this bank as the client's default.
 */
@RunWith(RobolectricTestRunner::class)
class SbpDefaultBankScreensTest {
    private lateinit var sbp: SbpStandIn
    private val context get() = RuntimeEnvironment.getApplication()

    /** The signed-in client's details, as the client repository gives them. */
    private val clients: ClientRepository = ClientRepository::class.java.let { type ->
        val client = ClientDetails(null, "1", false, false, Store.DEMO_PHONE, false,
            ClientDetails.Status.values().last(), ClientDetails.ChatStatus.AVAILABLE, false)
        // Only getClientDetails returns data, the fixed client above; hashCode and equals use
        // identity so the proxy behaves as a single object, and every other call returns null.
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
            when (m.name) {
                "getClientDetails" -> client
                "hashCode" -> System.identityHashCode(p)
                "equals" -> p === a?.get(0)
                else -> null
            }
        })
    }

    @Before
    fun start() {
        sbp = SbpStandIn()
        // What the code screen's base presenter takes from Koin: the app's analytics module
        // (sending off) and the client details, SMS store and payment analytics.
        FirebaseApp.initializeApp(context)
        // startKoin throws if a global Koin is already running, so stop() must call stopKoin
        // before the next test starts.
        startKoin {
            androidContext(context)
            modules(analyticsModule, module {
                single { clients }
                single { StandInClients.inert(NotificationInteractor::class.java) }
                single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        sbp.stop()
    }

    /**
     * The lock matches the one the recording views take when they add calls, which may happen off
     * the test thread; a prefix such as "showLoading2(" matches that call whatever its arguments
     * are.
     */
    private fun has(calls: List<String>, prefix: String) = synchronized(calls) { calls.any { it.startsWith(prefix) } }

    @Test
    fun makeThisTheDefaultBankWithTheSmsCode() {
        val analytics = ProfileAnalytics(StandInClients.inert(AnalyticsTracker::class.java))
        val store = InstallIdStore(context)
        val calls = mutableListOf<String>()
        var confirmation: ConfirmationData? = null
        var stan: String? = null
        val mainBank = MainBankPresenter(sbp.settings, clients, store, analytics)
        // Each call is recorded as its name plus its arguments joined by ", ", so showProgress
        // with false becomes "showProgress(false)".
        val mainView = MainBankView::class.java.let { type ->
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
                synchronized(calls) { calls.add(m.name + "(" + (a ?: emptyArray()).joinToString(", ") + ")") }
                // The first argument is the confirmation data and the third is the stan; both are
                // passed on to the code screen's arguments.
                if (m.name == "showConfirmation") { confirmation = a!![0] as ConfirmationData; stan = a[2] as String? }
                when (m.name) { "hashCode" -> System.identityHashCode(p); "equals" -> p === a?.get(0); else -> null }
            })
        }
        PaymentsStandIn.attach(mainBank, mainView)
        // Waiting for the end of the initial load makes sure submit does not race it.
        HomeStandIn.awaitOnMain { has(calls, "showProgress(false)") }

        mainBank.onSubmitClick()
        // The wait ends only after showConfirmation has filled in the captured confirmation.
        HomeStandIn.awaitOnMain { confirmation != null }

        val otpCalls = mutableListOf<String>()
        val otp = MainBankOtpPresenter(BankOtpArgs(confirmation!!, Store.DEMO_PHONE, stan), sbp.settings, store, analytics)
        PaymentsStandIn.attach(otp, PaymentsStandIn.recordingView(MainBankOtpView::class.java, otpCalls))
        // The code is the one the backend stub stored for the demo phone; the !! fails the test if
        // no SMS was sent.
        otp.onCodeComplete(BackendStub.store().lastCode(Store.DEMO_PHONE)!!)

        HomeStandIn.awaitOnMain { has(otpCalls, "showLoading2(") }
        // If the result is not a Success, the cast throws and the test fails; a Success carrying
        // false fails the assertion.
        assertTrue(runBlocking { (sbp.settings.saveMainBank() as Result.Success).data })
    }
}
