/*
 * Builds MainPresenter2 on the real analytics Koin module and checks what it writes to the two
 * objects it shares with the test: MainAnalyticsRepository's feedState and PaymentsTracker's
 * state. presenter() restarts Koin on every call, so each test gets fresh singletons. The
 * AnalyticsRouter comes from that container.
 */
package app.main

import analytics.AnalyticsRouter
import analytics3.MainAnalyticsRepository
import analytics3.PaymentsTracker
import bank.repository.BankAccountRepository
import com.google.firebase.FirebaseApp
import com.qualeto.android.core.analytics.PaymentsScenario
import di.analytics.analyticsModule
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** Home tab (MainView): the progress flag and starting a payment from the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainPresenter2Test {

    /**
     * Stopping Koin after every test lets the next startKoin succeed, since Koin refuses to start
     * while a context is already running.
     */
    @After
    fun stop() {
        stopKoin()
    }

    private fun presenter(): Triple<MainPresenter2, MainAnalyticsRepository, PaymentsTracker> {
        stopKoin()
        // Firebase is initialised on the Robolectric application before the module is loaded.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(analyticsModule)
        }
        val router = GlobalContext.get().get<AnalyticsRouter>()
        // Only observeAccount is read (by the repository's init); it emits nothing here.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BankAccountRepository::class.java)) { _, m, _ ->
            if (m.name == "observeAccount") emptyFlow<Any>() else null
        } as BankAccountRepository
        val state = MainAnalyticsRepository(router, accounts)
        val store = PaymentsTracker(router)
        // The same state and store instances go to the presenter and back to the test, so the
        // assertions see what the presenter wrote.
        return Triple(MainPresenter2(router, state, store), state, store)
    }

    @Test
    fun progressFlagIsKeptInFeedState() {
        val (view, state, _) = presenter()
        view.setProgressVisible(true)
        assertTrue(state.feedState.enabled)
    }

    @Test
    fun startPaymentSharesOneEightCharacterId() {
        val (view, state, store) = presenter()
        view.startPayment(null, true)
        assertEquals(8, state.feedState.label?.length)
        // One id serves both: the eight-character label in feedState equals paymentId in the
        // payments state.
        assertEquals(state.feedState.label, store.state.paymentId)
        assertEquals(PaymentsScenario.MAIN_RKO, store.state.paymentsScenario)
        // isRepeat may be null or false; only true fails.
        assertFalse(store.state.isRepeat == true)
    }
}
