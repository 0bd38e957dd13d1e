/*
 * Runs BlockPresenter and ImsiRestrictionsFragment on client data that the app fetches from
 * BackendStub into its Room-backed ClientDetailsDao. start() brings up the back end, Firebase and
 * a fresh Koin, then builds details over a ClientApi signed in as the demo client and wraps it in
 * clients. Each test edits the client record in the store and then calls fetchClientDetails, which
 * is what carries the change into the app before a screen reacts to it. stop() stops Koin before
 * the back end.
 */
package com.qualeto.android.blocking

import app.api.ClientApi
import app.auth.api.AuthApi
import app.bankaccount.ClientDetailsDao
import app.di.StartupAction
import app.nav.block.BlockFragmentArgs
import app.network.StandInClients
import bank.repository.ClientRepository
import bank.repository.ClientRepositoryImpl
import com.google.firebase.FirebaseApp
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.data.ClientDetailsRepository
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.qualeto.android.feature.home.fragment.blocking.ImsiRestrictionsFragment
import com.qualeto.android.feature.home.R
import com.qualeto.android.presentation.presenter.blocking.block.BlockPresenter
import com.qualeto.android.presentation.view.blocking.block.BlockView
import com.squareup.moshi.Moshi
import di.analytics.analyticsModule
import dsl.Executors2
import kotlinx.coroutines.runBlocking
import androidx.navigation.NavDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Area 05: the blocked-client screen through its real presenter, with the client as the app keeps
 * it (ClientApi into the app's Room database) against the back-end stand-in. The set-up is
 * ProfileScreensTest's.
 */
@RunWith(RobolectricTestRunner::class)
class BlockScreenTest {
    /**
     * Wraps details; the tests fetch through it and hand it to the presenter.
     */
    private lateinit var clients: ClientRepository
    /**
     * The repository that reads ClientApi and writes through the DAO.
     */
    private lateinit var details: app.client.ClientRepositoryImpl

    @Before
    fun start() {
        BackendStub.start(0)
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        // A Koin left running by an earlier test is stopped first, because startKoin refuses to
        // start twice.
        if (GlobalContext.getOrNull() != null) stopKoin()
        val koin = startKoin {
            androidContext(application)
            // The DAO taken below comes from these modules, so they must be loaded before details
            // is built.
            modules(analyticsModule, module { single { Moshi.Builder().build() } }, Executors2.buildModule(StartupAction(5)))
        }.koin
        // Every ClientApi call carries the demo client's sign-in.
        val retrofit = StandInClients.retrofit(HomeStandIn.signIn())
        details = app.client.ClientRepositoryImpl(retrofit.create(ClientApi::class.java),
            koin.get<ClientDetailsDao>(), app.state.StateHolder(), app.state4.StateHolder(), PaymentsStandIn.errors)
        clients = ClientRepositoryImpl(details)
    }

    @After
    fun stop() {
        // Stopping Koin first drops the DAO and repositories before their back end goes away.
        stopKoin()
        BackendStub.stop()
    }

    // Job: a blocked client waits on the block screen; once the bank lifts the block, the screen
    // leaves for the tab it came from.
    @Test
    fun blockScreenLeavesOnceTheBankUnblocksTheClient() {
        val client = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!
        // Changed in the store only; the app sees the new status once fetchClientDetails runs.
        client.status = "blocked"
        // Fetched before the presenter exists, so it starts with the blocked status.
        runBlocking { clients.fetchClientDetails() }
        val view = HomeStandIn.Recorder(BlockView::class.java)
        val presenter = BlockPresenter(StandInClients.inert(AuthApi::class.java), clients, BlockFragmentArgs(NavGraph.HOME))
        PaymentsStandIn.attach(presenter, view.view)
        // The presenter checks each status a second after it arrives: a blocked one keeps the screen.
        Screens.idle(1_500)
        assertNull(view.last("showAlert"))
        client.status = "active"
        // A second fetch carries the lifted block into the app, and the presenter reacts without
        // being rebuilt.
        runBlocking { clients.fetchClientDetails() }
        HomeStandIn.awaitOnMain { view.last("showAlert") != null }
        // The first argument of the recorded showAlert call is the navigation it asks for.
        assertEquals(2131363912, (view.last("showAlert")!![0] as NavDirections).actionId)
    }

    // Job: a client whose SIM card is restricted sees on the IMSI screen why, as the bank words it,
    // and the support button dials the bank's number.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun imsiScreenShowsTheBanksReasonAndDialsSupport() {
        val client = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!
        client.status = "imsi_blocked"
        // Each key feeds one text on the IMSI screen; support_phone is the number the button
        // dials.
        client.imsiRestrictions = mapOf("restriction_header" to "Your SIM card has changed",
            "restriction_text" to "Payments are paused for 24 hours", "support_header" to "Questions?",
            "support_text" to "We answer around the clock", "support_phone" to "88005550000")
        // Added to the running Koin, so anything resolving these types from Koin gets this test's
        // instances.
        GlobalContext.get().loadModules(listOf(module {
            single { clients }
            single<ClientDetailsRepository> { details }
            single { StandInClients.inert(AuthApi::class.java) }
        }))
        // Fetched before the fragment is added, so the store's restrictions are already in the
        // app.
        runBlocking { clients.fetchClientDetails() }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = ImsiRestrictionsFragment().apply { arguments = bundleOf("nav_graph" to NavGraph.PAYMENTS) }
        // commitNow attaches the fragment synchronously, before the wait below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        HomeStandIn.awaitOnMain { "Your SIM card has changed" in Screens.texts(activity) }
        val texts = Screens.texts(activity)
        // Passing texts.toString() as the message shows every text on the screen when the check
        // fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Payments are paused for 24 hours", "Questions?", "Call the bank")))
        Screens.save(activity, "imsi-restrictions")
        Screens.tap(activity.findViewById<View>(R.id.button))
        // The tap starts an activity rather than navigating, so the started intent is read from
        // the shadow.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The tel: URI carries support_phone exactly as the store held it.
        assertEquals("tel:88005550000", dial.data.toString())
    }
}
