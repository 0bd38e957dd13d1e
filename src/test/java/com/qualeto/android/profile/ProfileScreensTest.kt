/*
 * Robolectric tests that drive profile-area presenters and the profile fragment against a
 * BackendStub that is started fresh for each test. start() builds Koin and a Retrofit signed in as
 * the demo client. On that Retrofit it wires a ClientRepository that writes into the app's
 * database and a settings source, then fetches the client once so every test begins with a stored
 * client. Most tests attach a presenter to a recording view and wait on the main thread until an
 * expected call appears in calls. They then check those calls and the stub's store through
 * client() and lastCode. start() must run before any Koin lookup, and stop() tears down Koin and
 * the stub in reverse order.
 */
package com.qualeto.android.profile

import di.analytics.analyticsModule
import analytics.ProfileDependencies
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.profile.sign_in.SignInSettingsPresenter
import com.qualeto.android.presentation.view.profile.sign_in.SignInView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import bank.repository.BankAccountRepository
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import features.FeatureToggles
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.api.ClientApi
import app.api.SettingsApi
import app.bankaccount.ClientDetailsDao
import app.di.StartupAction
import app.network.StandInClients
import app.notifications.NotificationsArgs
import app.settings.SettingsRepositoryImpl
import app.value.ValueProvider
import bank.repository.ClientRepository
import bank.repository.ClientRepositoryImpl
import com.google.firebase.FirebaseApp
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.profile.change_phone_number.request.RequestOtpPresenter
import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter
import com.qualeto.android.presentation.view.profile.change_phone_number.request.PhoneChangeRequestView
import com.qualeto.android.presentation.view.profile.notifications.NotificationsView
import com.squareup.moshi.Moshi
import device.identity.InstallIdStore
import dsl.Executors2
import kotlinx.coroutines.runBlocking
import app.crypto.result.Result
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.profile.change_phone_number.confirmation.ConfirmationPhoneNumberChangePresenter
import com.qualeto.android.presentation.view.profile.change_phone_number.confirmation.PhoneConfirmationView
import analytics.payments.PaymentsAnalyticsEvents
import notification.interactor.NotificationInteractor
import ralsatro.BankOtpArgs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payments.data.PaymentsRemoteSourceImpl
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Area 24 screens through their real presenters: the client's data as the app keeps it (ClientApi
 * into the app's Room database), the settings calls (PaymentsRemoteSource over SettingsRepositoryImpl)
 * against the back-end stand-in, and a view that records what the presenter shows.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    /**
     * Calls recorded by the views from PaymentsStandIn.recordingView, as strings such as
     * "setEmailEnabled(false)"; waits read it under its own lock through has().
     */
    private val calls = mutableListOf<String>()
    /**
     * Filled in start(), and placed into Koin by the tests that load their own modules, so
     * fragments and presenters share one stored client.
     */
    private lateinit var clients: ClientRepository
    /**
     * Settings calls made with the same signed-in Retrofit as the client repository.
     */
    private lateinit var settings: PaymentsRemoteSourceImpl

    @Before
    fun start() {
        // The stub must be up before the Retrofit below signs in against it.
        BackendStub.start(0)
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        // A Koin context left over from an earlier test would make startKoin fail, so any existing
        // one is stopped first.
        if (GlobalContext.getOrNull() != null) stopKoin()
        val koin = startKoin {
            androidContext(application)
            // The later koin.get lookups in start(), such as the ClientDetailsDao, resolve from
            // these modules.
            modules(analyticsModule, module { single { Moshi.Builder().build() } }, Executors2.buildModule(StartupAction(5)))
        }.koin
        // Both repositories share this Retrofit, so every call acts on the client signed in here.
        val retrofit = StandInClients.retrofit(HomeStandIn.signIn())
        // The bank.repository wrapper delegates to the app.client repository, which fetches
        // through ClientApi and stores the result with ClientDetailsDao.
        clients = ClientRepositoryImpl(app.client.ClientRepositoryImpl(retrofit.create(ClientApi::class.java),
            koin.get<ClientDetailsDao>(), app.state.StateHolder(), app.state4.StateHolder(), PaymentsStandIn.errors))
        // The ValueProvider always answers "test".
        settings = PaymentsRemoteSourceImpl(SettingsRepositoryImpl(retrofit.create(SettingsApi::class.java),
            InstallIdStore(application), PaymentsStandIn.errors), object : ValueProvider { override fun getValue() = "test" })
        // The profile tab's data: the client as the bank holds it, kept in the app's database.
        assertTrue(runBlocking { clients.fetchClientDetails() }.toString(), runBlocking { clients.getClientDetails() } != null)
    }

    @After
    fun stop() {
        // Koin stops before the stub, the reverse of start().
        stopKoin()
        BackendStub.stop()
    }

    // Job: the profile tab opens on its menu, and the client's review flag from the bank reaches it.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun profileTabShowsItsMenu() {
        // The recorder answers getPersonalAccountFlow with a flow of one null and every other call
        // with null, so the tab has no personal account.
        val accounts = HomeStandIn.Recorder(BankAccountRepository::class.java) { if (it == "getPersonalAccountFlow") flowOf(null) else null }
        // Loaded after start(), so the fragment's Koin lookups get this test's client repository
        // and toggles.
        GlobalContext.get().loadModules(listOf(module {
            single { clients }
            single { FeatureToggles() }
            single { accounts.view }
        }))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = ProfileFragment()
        // commitNow attaches the fragment at once, so it is in place before the wait and the text
        // read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        Screens.idle(500)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Notifications", "Sign-in and security", "Chat with the bank", "Sign out")))
        // The demo client's reviewAllowed flag from the stub must match the view's enabled state,
        // whichever value it holds.
        assertEquals(client().reviewAllowed, activity.findViewById<View>(R.id.id_7f0a04a9).isEnabled)
        Screens.save(activity, "profile-tab")
    }

    // Job: sign-in settings show the client's phone from the bank and keep the biometrics switch.
    @Test
    fun signInSettingsShowTheClientAndKeepBiometrics() {
        val koin = GlobalContext.get()
        val store = InstallIdStore(RuntimeEnvironment.getApplication())
        // The last three arguments are resolved from Koin by their parameter types.
        val presenter = SignInSettingsPresenter(clients, store, FeatureToggles(), koin.get(), koin.get(), koin.get())
        val view = HomeStandIn.Recorder(SignInView::class.java)
        PaymentsStandIn.attach(presenter, view.view)
        // The presenter loads the client after attach, so the test waits for the first
        // showClientDetails call.
        HomeStandIn.awaitOnMain { view.last("showClientDetails") != null }
        assertEquals(Store.DEMO_PHONE, (view.last("showClientDetails")!![0] as ClientDetails).phone)
        // The switch is turned off, then the view is detached and reattached; on reattach the
        // presenter must report the stored state, so the last setLoginEnabled arguments are
        // [false].
        presenter.setLoginEnabled(false)
        presenter.detachView(view.view)
        presenter.attachView(view.view)
        assertEquals(listOf(false), view.last("setLoginEnabled"))
    }

    /**
     * The demo client as the stub stores it; !! fails the test if that phone is absent.
     */
    private fun client() = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!
    /**
     * Same lock as the writers of calls.
     */
    private fun has(call: String) = synchronized(calls) { call in calls }

    // Job: turn push notifications on from the notification settings.
    @Test
    fun notificationSwitchesShowTheClientAndSavePush() {
        // The flag is turned off on the server and the client refetched, so the repository's
        // stored copy matches before the presenter reads it.
        client().pushEnabled = false
        runBlocking { clients.fetchClientDetails() }
        val presenter = NotificationsPresenter(NotificationsArgs(), clients, settings, GlobalContext.get().get<ProfileDependencies>())
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(NotificationsView::class.java, calls))
        // Waits until the presenter has applied the client's initial switches.
        HomeStandIn.awaitOnMain { has("setEmailEnabled(false)") }
        presenter.setEmailNotifications(true)
        // showSettingsSaved comes once the save has returned, and only then is the server's push
        // flag read.
        HomeStandIn.awaitOnMain { has("showSettingsSaved()") }
        assertTrue(client().pushEnabled)
    }

    // Job: change the phone number: the new number gets an SMS code and the code screen opens.
    @Test
    fun phoneChangeRequestsACodeForTheNewNumber() {
        // The presenter gets the Application as its context.
        val presenter = RequestOtpPresenter(settings, clients, RuntimeEnvironment.getApplication())
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(PhoneChangeRequestView::class.java, calls))
        // The screen shows the current number first; the user then types the new one.
        HomeStandIn.awaitOnMain { has("showPhone(${Store.DEMO_PHONE})") }
        // A number other than DEMO_PHONE, so the code goes to a new number.
        presenter.phoneNumber = "79005550021"
        presenter.requestOtp()
        // Waits for the confirmation screen call, whatever arguments it carries.
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showRequestConfirmation(") } } }
        // The stub keeps the last code sent per phone, so a non-null code proves the SMS request
        // reached it.
        assertTrue(calls.toString(), BackendStub.store().lastCode("79005550021") != null)
        // Send is off while the request runs and on again once it has come back.
        assertEquals(listOf("setSendEnabled(false)", "setSendEnabled(true)"), calls.filter { it.startsWith("setSendEnabled(") })
    }

    // Rule: a wrong SMS code for the new number shows the code as wrong, lets the user try again,
    // and keeps the old number.
    @Test
    fun wrongCodeForTheNewNumberKeepsThePhone() {
        // The confirmation flow looks these up in Koin; the interactor and analytics are given
        // inert implementations.
        GlobalContext.get().loadModules(listOf(module {
            single { clients }
            single { StandInClients.inert(NotificationInteractor::class.java) }
            single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
        }))
        // Sends the SMS code to the new number; the cast fails the test unless the send succeeded.
        val sent = runBlocking { settings.fetchOrganization("79005550041") } as Result.Success<*>
        // The ConfirmationData from the send and the same number go into the screen's arguments.
        val presenter = ConfirmationPhoneNumberChangePresenter(
            BankOtpArgs(sent.data as ConfirmationData, "79005550041", null), settings, clients)
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(PhoneConfirmationView::class.java, calls))
        // A code other than the one the stub sent is entered.
        presenter.onCodeComplete("0000x")
        // Completion is reported for a wrong code too, so the wrong-code calls are checked only
        // after it.
        HomeStandIn.awaitOnMain { has("onOtpVerificationCompleted()") }
        assertTrue(calls.toString(), has("onWrongCode()") && has("setConfirmButtonEnabled(true)"))
        // The server still holds the old number.
        assertEquals(Store.DEMO_PHONE, client().phone)
    }
}
