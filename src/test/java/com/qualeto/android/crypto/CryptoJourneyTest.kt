package com.qualeto.android.crypto

import androidx.recyclerview.widget.RecyclerView
import app.network2.ApiService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.feature.crypto.wallet.main.WalletMainFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationFragment
import com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesFragment2
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * Area 20 from the program's start: the demo client signs in, opens the digital-currency service
 * from the services tab and lands on the wallet's main screen; its pages (wallet, operations,
 * rates) show what the stand-in holds, and an operation opens from its row. (The limits tab is
 * hidden for a client whose business account is active, as WalletMainPresenter decides.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class CryptoJourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

    @Test
    @Suppress("UNCHECKED_CAST")
    fun walletMainScreenFromTheServicesTab() {
        val activity = AppStart.signIn()
        AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
            .selectedItemId = R.id.nav_services
        Screens.idle(3000)
        val list = AppStart.all(AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView())
            .filterIsInstance<RecyclerView>().first()
        @Suppress("UNCHECKED_CAST")
        val services = (list.adapter as AsyncListDifferDelegationAdapter<Service>).items
        val index = services.indexOfFirst { it.type == Service.Type.DIGITAL_CURRENCY }
        list.scrollToPosition(index)
        Screens.idle(300)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()

        // The wallet's main screen opens in the tabs on its wallet page: the default wallet.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.walletMainFragment }
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.fragments.any { it is WalletMainFragment && it.isResumed } }
        val main = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<WalletMainFragment>().single()
        AppStart.until { "Main wallet" in Screens.texts(activity) }
        Screens.save(activity, "crypto-main-wallet")

        // An exchange made through the app's crypto client shows on the operations page once it is
        // pulled to refresh (the pages are made with the screen).
        runBlocking { GlobalContext.get().get<ApiService>().requestBranchSearch(10.0, null, "USDT", "WETH", "journey-1") }
        val tabs = main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        tabs.selectedItemId = 2131363213
        main.childFragmentManager.fragments.filterIsInstance<CryptoOperationsFragment>().single().presenter.refresh()
        AppStart.until { "Exchange USDT to WETH" in Screens.texts(activity) }
        Screens.save(activity, "crypto-main-operations")

        // The rates page: the coins at their rouble rate.
        tabs.selectedItemId = R.id.menuDashboard
        Screens.idle(500)
        val rates = main.childFragmentManager.fragments.filterIsInstance<ExchangeRatesFragment2>().single()
        val rows = rates.requireView().findViewById<RecyclerView>(2131363514)
        AppStart.until { (rows.adapter as AsyncListDifferDelegationAdapter<Any>).items.orEmpty().any { it is Rate.Currency && it.code == "WETH" } }
        Screens.save(activity, "crypto-main-rates")

        // One operation: a tap on its row opens it.
        tabs.selectedItemId = 2131363213
        Screens.idle(500)
        val operations = main.childFragmentManager.fragments.filterIsInstance<CryptoOperationsFragment>().single()
        operations.requireView().findViewById<RecyclerView>(2131363539).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.cryptoOperationFragment }
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.fragments.any { it is CryptoOperationFragment && it.isResumed } }
        val operation = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<CryptoOperationFragment>().single()
        AppStart.until { operation.requireView().findViewById<android.widget.TextView>(2131364232).text.toString() == "Exchange USDT to WETH" }
        Screens.save(activity, "crypto-operation")
    }
}
