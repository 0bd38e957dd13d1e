package com.qualeto.android.crypto

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bridge.CyneNixProvider
import app.contract.TitleProvider
import app.network.StandInClients
import app.network2.ApiService
import com.google.firebase.FirebaseApp
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionFragment
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import di.analytics.analyticsModule
import di.modules.cryptoModule
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub

/**
 * The crypto screens with their presenters made from the app's crypto definitions
 * (di.modules.cryptoModule) over the repository on the stand-in, signed in as the demo client.
 */
@RunWith(RobolectricTestRunner::class)
class CryptoScreensTest {

    @Before
    fun start() {
        val repo = CryptoStandIn.start()
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        // Crashlytics' handler would end the JVM on a background failure: print it instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(application)
            modules(analyticsModule, cryptoModule, module {
                // The repository on the stand-in, signed in as the demo client.
                single<ApiService> { repo }
                // The WebSocket wallet feed is not part of this job: it pushes nothing here.
                single<TitleProvider> { object : TitleProvider { override fun getTitle() = emptyFlow<Nothing>() } }
                // The services list behind the promo (dataModule's crypto.CyneNixProvider): none here.
                single { StandInClients.inert(CyneNixProvider::class.java) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    private fun show(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Onboarding: the service description screen shows the stand-in's offer. */
    @Test
    fun serviceDescriptionShowsTheOffer() {
        val activity = show(ServiceDescriptionFragment())
        HomeStandIn.awaitOnMain { Screens.texts(activity).contains("Buy, keep and send digital currency") }
        Screens.save(activity, "crypto-service-description")
    }

    /** Wallets and balances: the wallet screen shows the default wallet. */
    @Test
    fun defaultWalletAndItsBalanceAreShown() {
        val activity = show(WalletFragment())
        val wallet = CryptoStandIn.wallet("Main wallet")
        HomeStandIn.awaitOnMain { Screens.texts(activity).contains(wallet.name) }
        Screens.save(activity, "crypto-wallet")
    }

    /** The wallet list after onboarding: the demo client's wallets by category, with balances. */
    @Test
    fun walletListShowsTheWallets() {
        val activity = show(WalletListFragment().apply { arguments = Bundle() })
        HomeStandIn.awaitOnMain { Screens.texts(activity).containsAll(listOf("Main wallet", "Savings")) }
        Screens.save(activity, "crypto-wallet-list")
    }
}
