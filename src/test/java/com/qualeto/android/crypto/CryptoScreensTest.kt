package com.qualeto.android.crypto

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.crypto.limits.MonthlyLimitsBottomSheet
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import monthlylimit.MonthlyLimitAdapter
import app.bridge.CyneNixProvider
import app.contract.TitleProvider
import app.network.StandInClients
import app.network.ApiService
import app.payment.api.PaymentSession
import app.payment.RequestIdHolder
import androidx.core.os.bundleOf
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import java.math.BigDecimal
import org.junit.Assert.assertEquals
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
                // The intent of each order (paymentsModule's RequestIdHolder).
                single<PaymentSession> { RequestIdHolder() }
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

    /**
     * Limits: this month's spending against the stand-in's limit; a tap on the monthly limits
     * opens their sheet with the month's figures.
     */
    @Test
    fun limitsScreenShowsTheLimitsAndTheMonthlySheet() {
        val activity = show(LimitsFragment().apply { arguments = bundleOf("isDisplayedAsTab" to false) })
        HomeStandIn.awaitOnMain { "Spent this month" in Screens.texts(activity) }
        assertEquals(true, "One purchase" in Screens.texts(activity))
        Screens.tap(activity.findViewById<View>(2131364249))
        Screens.idle(500)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MonthlyLimitsBottomSheet>().single()
        val rows = (sheet.binding!!.second as RecyclerView).adapter as MonthlyLimitAdapter
        HomeStandIn.awaitOnMain { rows.items.orEmpty().any { it.text.endsWith(" of 600000 RUB") } }
    }

    /**
     * Exchange coins: the coin screen's answers (USDT given, WETH received), an amount the stand-in
     * checks (more than the wallet holds is refused), then the order: the default wallet gives 100 USDT.
     */
    @Test
    fun exchangeScreenExchangesCoins() {
        val screen = ExchangeCryptoFragment()
        val activity = show(screen)
        fun choose(code: String, direction: Int) = activity.supportFragmentManager
            .setFragmentResult("EXCHANGE_COIN", bundleOf("COIN" to CoinItem(code, code, ""), "DIRECTION" to direction))
        choose("USDT", 0)
        choose("WETH", 1)
        HomeStandIn.awaitOnMain { screen.presenter.fromCoinJob != null && screen.presenter.toCoinJob != null }
        // More than the wallet holds: the stand-in's restriction is shown and the order is off.
        val amount = activity.findViewById<AmountInputEditText>(2131362569)
        Screens.type(amount.binding.editText, "1000")
        // The check waits 300 ms for the typing to stop.
        Screens.idle(1000)
        HomeStandIn.awaitOnMain { "The wallet holds 150.5 USDT" in Screens.texts(activity) }
        assertEquals(false, activity.findViewById<PrimaryButton>(2131362086).isEnabled)
        Screens.type(amount.binding.editText, "100")
        Screens.idle(1000)
        HomeStandIn.awaitOnMain { Screens.texts(activity).any { it.startsWith("1 USDT = ") } }
        Screens.save(activity, "crypto-exchange")

        val exchange = activity.findViewById<PrimaryButton>(2131362086)
        Screens.tap(exchange)
        // The button sends when its loader animation ends; this host activity's window stays hidden
        // (window visibility GONE), so Lottie holds the animation until it is shown and it never
        // ends by itself here: ending it stands for that.
        exchange.binding.loader.cancelAnimation()
        Screens.idle(2000)

        HomeStandIn.awaitOnMain { CryptoStandIn.wallet("Main wallet").balances["USDT"]!!.compareTo(BigDecimal("50.5")) == 0 }
        assertEquals(true, CryptoStandIn.wallet("Main wallet").balances["WETH"]!! > BigDecimal("0.1"))
    }
}
