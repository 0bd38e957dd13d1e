package com.qualeto.android.payments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentFragment
import com.qualeto.android.home.HomeStandIn
import com.qualeto.core.ui.widget.item.ItemList
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStub
import standin.backend.Json
import standin.backend.PaymentsEndpoints

/**
 * A foreign-currency payment, from the program's start: the demo client holds a saved SWIFT payment
 * of 1 000 EUR to Acme GmbH (98 000 RUB from its ruble account); opening the payments to sign (here
 * through a 1C file's payment), its row opens its preview with the recipient, its bank and the
 * commission; sent and confirmed with the SMS code, the rubles leave the account.
 */
class ForeignCurrencyPaymentJourneyTest : AppJourney() {
    companion object {
        @BeforeClass @JvmStatic fun seed() { PaymentsEndpoints.seedDemoAccounts(BackendStub.store()) }
    }

    private fun money(value: String, code: String) = Json.obj("currency", Json.obj("code", code, "symbol", code), "value", java.math.BigDecimal(value))

    @Test
    fun savedSwiftPaymentIsSentFromItsPreview() {
        val store = BackendStub.store()
        synchronized(store) {
            store.paymentDrafts["fx-1"] = Json.obj(
                "payment_type", "non_resident", "id", "fx-1", "payment_token", "pt-fx-1",
                "amount_object", money("1000.00", "EUR"), "amount_in_account_currency", money("98000.00", "RUB"),
                "dst_name", "Acme GmbH", "dst_account", "DE89370400440532013000", "dst_bank_name", "Commerzbank",
                "dst_bank_swift", "COBADEFFXXX", "commission_type", "SHA", "purpose", "Invoice 42 for machine parts",
                "correspondent_bank_name", "Central Clearing Bank", "correspondent_bank_account", "DE02100100100006820101", "correspondent_bank_swift", "CCLBDEFFXXX",
                "client_id", "100001", "src_account", HomeStandIn.ACCOUNT,
            )
        }
        val activity = AppStart.signIn()
        AppStart.openAllPayments(activity)
        Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<ItemList>()
            .first { activity.getString(R.string.from_file_1c) in AppStart.all(it).filterIsInstance<TextView>().map { t -> t.text.toString() } })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.fromFile1cPaymentFragment }
        Screens.idle(2000)
        val picker = AppStart.nextStartedForResult(activity)!!
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(PaymentsStandIn.oneCFile())))
        val main = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        AppStart.until { main.navController.currentDestination?.id == R.id.id_7f0a074b }
        Screens.idle(3000)

        // The saved SWIFT payment waits to be signed beside the file's one; its row opens its preview.
        val list = main.childFragmentManager.primaryNavigationFragment as SignPaymentsFragment
        AppStart.until { (list.binding!!.recyclerPayments.adapter?.itemCount ?: 0) == 2 }
        Screens.idle(1000)
        val rows = list.binding!!.recyclerPayments.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        Screens.tap(rows.first { row -> AppStart.all(row).any { it is TextView && it.text == "Acme GmbH" } })
        AppStart.until { main.navController.currentDestination?.id == R.id.foreignCurrencyPaymentFragment }
        val preview = main.childFragmentManager.primaryNavigationFragment as ForeignCurrencyPaymentFragment
        AppStart.until { preview.binding!!.primaryButton.visibility == View.VISIBLE && preview.binding!!.primaryButton.isEnabled }
        Screens.idle(1500)
        Screens.save(activity, "foreign-payment-preview")
        // The paying account's row is as tall as its content: no blank band before the amount.
        preview.binding!!.accountItem.let { assertTrue("${it.height} px", it.height == it.getChildAt(0).height + it.paddingTop + it.paddingBottom) }
        val shown = Screens.texts(activity).toString().replace('\u00A0', ' ').replace('\u202F', ' ')
        assertTrue(shown, listOf("Acme GmbH", "Commerzbank", "COBADEFFXXX", "Invoice 42 for machine parts").all { it in shown })
        // 1 000 EUR as 98 000 RUB; the commission asked from the stand-in (0.1%, 98 RUB) from the ruble account.
        assertTrue(shown, "1000 EUR (98 000 RUB)" in shown && "Commission 98" in shown && "from Main account" in shown)
        // Each value under its label; the payer is the client's company, as the stand-in serves it.
        val texts = Screens.texts(activity)
        listOf("Account number", "DE89370400440532013000", "SWIFT", "COBADEFFXXX", "Central Clearing Bank", "Correspondent account", "DE02100100100006820101",
            "Correspondent bank's SWIFT", "CCLBDEFFXXX", "SHA", "IE Demo Client", "Payer's INN", "770100000001")
            .let { assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, it) >= 0) }

        // Sent: the SMS code confirms it, and the rubles leave the account.
        val balance = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }
        Screens.tap(preview.binding!!.primaryButton)
        AppStart.until { main.navController.currentDestination?.id == R.id.signOtpConfirmationFragment }
        Screens.idle(1500)
        AppStart.typeCode(AppStart.screen(activity), PaymentsStandIn.smsCode())
        AppStart.until { synchronized(store) { store.payments.any { "Acme GmbH" in it.toString() } } }
        Screens.idle(2000)
        Screens.save(activity, "foreign-payment-sent")
        synchronized(store) {
            val paid = balance - store.accounts[HomeStandIn.ACCOUNT]!!.balance
            assertTrue("$paid", paid >= java.math.BigDecimal("98000.00"))
            assertTrue(store.paymentDrafts.keys.toString(), "fx-1" !in store.paymentDrafts)
            // The bank keeps the recipient's IBAN as typed, its country letters included.
            assertTrue(store.payments.toString(), store.payments.any { it["partner_name"] == "Acme GmbH" && it["partner_acc_num"] == "DE89370400440532013000" })
        }
    }
}
