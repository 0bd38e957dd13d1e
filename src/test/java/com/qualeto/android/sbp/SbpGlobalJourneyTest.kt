package com.qualeto.android.sbp

import android.Manifest
import android.provider.ContactsContract
import android.widget.EditText
import com.qualeto.android.ui.fragment.card_payment.sbp_global.recent_recipients.RecentRecipientsFragment
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.payments.ui.widget.PaginatorSection
import android.widget.TextView
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import app.crypto.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * A transfer abroad with SBP Global, repeated from the details of a past one: the form opens on
 * its sum page with the country, bank, phone and currency of that transfer; the client takes
 * roubles instead of drams, checks the commission on the last page and sends; home shows the
 * balance less the sum and commission, and the stand-in holds the second transfer, in roubles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class SbpGlobalJourneyTest {
    @After
    fun tearDown() { AppStart.close(); BackendStub.stop() }

    @Test
    fun repeatsATransferAbroadInAnotherCurrency() {
        // The past transfer: 2000 to Armen A. at Demo Bank Yerevan, received in drams.
        val global = SbpStandIn().global
        runBlocking {
            val checked = (global.submitTransfer(2000.0, SbpStandIn.YEREVAN_BANK, "AMD", "01", SbpStandIn.ARMEN, "Gift") as Result.Success).data
            assertTrue(global.confirmPayment(checked.stan!!) is Result.Success)
        }

        val activity = AppStart.signIn() as MainActivity
        AppStart.until { "Armen A." in Screens.texts(activity) }
        tap(activity, "Armen A.")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.operationDetailsFragment }
        val onTabs = { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment }
        AppStart.until { (onTabs() as OperationDetailsFragment).binding?.repeatButton?.isShown == true }
        (onTabs() as OperationDetailsFragment).binding!!.repeatButton.performClick()

        // The form, on its sum page, filled from the transfer.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.sbpGlobalPaymentFragment }
        AppStart.until { "AMD, AMD" in Screens.texts(activity) }
        Screens.save(activity, "sbp-global-repeat")

        // Roubles instead of drams.
        tap(activity, "AMD, AMD")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.currencySelectionFragment }
        AppStart.until { "RUB" in Screens.texts(activity) }
        tap(activity, "RUB")
        AppStart.until { "RUB, RUB" in Screens.texts(activity) }

        // The last page: what the pre-confirm answered, then Done sends it.
        val form = onTabs() as PaymentFragment
        val group = form.binding!!.tabProgress
        AppStart.until { group.btnNext.isEnabled }
        group.btnNext.performClick()
        AppStart.until { group.btnDone.isShown && group.btnDone.isEnabled }
        Screens.save(activity, "sbp-global-case")
        val shown = Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        assertTrue(shown.toString(), shown.containsAll(listOf("8400 ₽", "84 ₽", "Armen A.")))
        group.btnDone.performClick()

        // Back on the home feed; the stand-in holds the second transfer, in roubles.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment }
        AppStart.until { "139 466 ₽" in Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') } }
        Screens.save(activity, "sbp-global-sent")
        val sent = BackendStub.store().payments.filter { it["payment_type"] == "sbp_tb" }
        assertEquals(2, sent.size)
        assertEquals("RUB", sent.last()["input_currency_code"])
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }


    private fun tap(activity: MainActivity, text: String) {
        var v: View = AppStart.all(activity.window.decorView).first { it is TextView && it.text.toString() == text && it.isShown }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        Screens.idle(1000)
    }
}
