package com.qualeto.android.budget

import android.widget.TextView
import app.bridge3.EnsAccountLookup
import app.bridge3.EnsCardLookup
import app.crypto.result.Result
import app.events.model.CommissionToken
import app.payment.api2.PaymentSession
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.ui.enums.Forms
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub
import standin.backend.PaymentsEndpoints
import java.math.BigDecimal

/**
 * Areas 13 and 14 from the program's start: the demo client signs in, opens the payments tab, taps
 * the ENS tile (a new top-up's form), then an earlier top-up of the single tax account (ENS) among
 * the recent operations and tops it up again on the ENS form.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class BudgetJourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0); PaymentsEndpoints.seedDemoAccounts(BackendStub.store()) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

    private fun balance() = BackendStub.store().let { synchronized(it) { it.accounts[HomeStandIn.ACCOUNT]!!.balance } }

    /** An earlier ENS top-up of 500, through the app's own restrictions check and top-up. */
    private fun topUpEns() = runBlocking {
        val koin = GlobalContext.get()
        @Suppress("UNCHECKED_CAST")
        val token = (koin.get<EnsAccountLookup>().lookup(HomeStandIn.ACCOUNT, 500.0) as Result.Success<CommissionToken>).data.token!!
        val sent = koin.get<EnsCardLookup>().lookup(HomeStandIn.ACCOUNT, 500.0, token)
        assertTrue(sent.toString(), sent is Result.Success<*>)
        // That attempt is over: the next one goes under a new intent id.
        koin.get<PaymentSession>().close()
    }

    @Test
    fun anEnsTopUpIsRepeatedFromThePaymentsTab() {
        val activity = AppStart.signIn()
        topUpEns()
        AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
            .selectedItemId = R.id.menuPayments
        Screens.idle(3000)
        println("payments: ${Screens.texts(activity)}")
        // The ENS tile opens a new top-up; back on the tab, the earlier one is repeated.
        AppStart.all(activity.window.decorView).first { it is TextView && it.text.toString() == activity.getString(Forms.ENS.titleId) }.performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.ensPaymentFragment }
        Screens.idle(2000)
        AppStart.tabs(activity).popBackStack()
        Screens.idle(2000)
        AppStart.all(activity.window.decorView).first { it is TextView && it.text.toString() == "Federal Tax Service" }.performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.ensPaymentFragment }
        Screens.idle(3000)
        val replenishment = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        replenishment.amount = 1000.0
        Screens.idle(3000)
        Screens.save(activity, "budget-ens-form")
        println("ens: ${Screens.texts(activity)} ${AppStart.failures}")
        val before = balance()
        replenishment.binding.replenishButton.performClick()
        AppStart.until { before.subtract(BigDecimal(1000)).compareTo(balance()) == 0 }
        Screens.save(activity, "budget-ens-sent")
        println("sent: ${Screens.texts(activity)} ${AppStart.failures}")
        assertEquals(0, before.subtract(BigDecimal(1000)).compareTo(balance()))
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "budget" in it.className.lowercase() } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}
