package com.qualeto.android.payments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.home.HomeStandIn
import android.view.ViewGroup
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.item.ItemList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStub
import standin.backend.PaymentsEndpoints

/**
 * Signing several payments at once, from the program's start: the payments of a 1C file (to LLC
 * Northwind, LLC Office Supply and LLC Shell Company) are made and open in the list of payments to
 * sign; sent together, the bank refuses the one to Shell Company (a company it holds as a bad
 * receiver) by name; unchecked, the other two are signed with the SMS code (a wrong one first is
 * refused and cleared) and leave the account.
 */
class SignPaymentsJourneyTest : AppJourney() {
    companion object {
        @BeforeClass @JvmStatic fun seed() { PaymentsEndpoints.seedDemoAccounts(BackendStub.store()) }
    }

    private fun document(name: String, inn: String, account: String, bic: String, sum: String) = arrayOf(
        "СекцияДокумент=Платежное поручение", "Номер=1$sum", "Сумма=$sum", "ПлательщикСчет=${HomeStandIn.ACCOUNT}",
        "Получатель1=$name", "ПолучательИНН=$inn", "ПолучательСчет=$account", "ПолучательБИК=$bic",
        "НазначениеПлатежа=Supplies for $name", "КонецДокумента",
    )

    @Test
    fun paymentsOfA1cFileAreSignedTogether() {
        val activity = AppStart.signIn()
        AppStart.openAllPayments(activity)
        Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<ItemList>()
            .first { activity.getString(R.string.from_file_1c) in AppStart.all(it).filterIsInstance<TextView>().map { t -> t.text.toString() } })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.fromFile1cPaymentFragment }
        Screens.idle(2000)
        val picker = AppStart.nextStartedForResult(activity)!!
        val file = PaymentsStandIn.oneCFile(
            *document("LLC Office Supply", "7709876543", "40702810900000005678", "044525225", "200.00"),
            *document("LLC Shell Company", "7700000666", "40702810400000000666", "044525000", "300.00"),
        )
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val main = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment

        // The file read whole: its three payments are made at once and open to sign.
        AppStart.until { main.navController.currentDestination?.id == R.id.id_7f0a074b }
        Screens.idle(3000)
        val list = main.childFragmentManager.primaryNavigationFragment as SignPaymentsFragment
        val send = list.binding!!.signPaymentItem.findViewById<PrimaryButton>(R.id.sendButton)
        AppStart.until { (list.binding!!.recyclerPayments.adapter?.itemCount ?: 0) == 3 && send.isEnabled }
        Screens.save(activity, "payments-sign-list")
        // No empty text line between the toolbar and the list.
        assertTrue(!list.binding!!.amount.isShown || list.binding!!.amount.text.isNotBlank())
        // No shown line on the page is blank (the swipe hint has its words).
        AppStart.all(list.binding!!.root).filter { it is TextView && it !is CompoundButton && it.isShown }.forEach { assertTrue(it.toString(), (it as TextView).text.isNotBlank()) }
        assertTrue(Screens.texts(activity).toString(), listOf("LLC Northwind", "LLC Office Supply", "LLC Shell Company").all { it in Screens.texts(activity) })
        // Each row is as tall as its texts (check box beside them): no blank band in or between rows.
        list.binding!!.recyclerPayments.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.forEach { row ->
            val texts = AppStart.all(row).filter { it is TextView && it !is CompoundButton && it.isShown }.sumOf { it.height }
            assertTrue("row ${row.height} px, texts $texts px", row.height <= texts + 8 * activity.resources.displayMetrics.density)
        }

        // Sent together: the bank names the payment it refuses.
        Screens.tap(send)
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        val message = refusal.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, "LLC Shell Company" in message && "Northwind" !in message)
        Screens.tap(refusal.getButton(DialogInterface.BUTTON_POSITIVE))

        // Shell Company unchecked, the other two are sent and confirmed with the SMS code.
        val rows = list.binding!!.recyclerPayments.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        Screens.tap(AppStart.all(rows.first { row -> AppStart.all(row).any { it is TextView && it.text == "LLC Shell Company" } })
            .filterIsInstance<MaterialCheckBox>().first())
        Screens.idle(2000)
        AppStart.until { send.isEnabled }
        val store = BackendStub.store()
        val sentBefore = synchronized(store) { store.payments.size }
        Screens.tap(send)
        AppStart.until { main.navController.currentDestination?.id == R.id.signOtpConfirmationFragment }
        Screens.idle(1500)
        Screens.save(activity, "payments-sign-otp")
        val code = PaymentsStandIn.smsCode()
        // A wrong code first: the bank refuses it, nothing leaves, the screen stays with its field cleared.
        AppStart.typeCode(AppStart.screen(activity), AppStart.wrongCode(code))
        AppStart.until { synchronized(store) { store.paymentCodes.values.any { it.wrongAttempts == 1 } } }
        AppStart.until { AppStart.codeCleared(AppStart.screen(activity)) }
        Screens.save(activity, "payments-sign-wrong-code")
        assertEquals(R.id.signOtpConfirmationFragment, main.navController.currentDestination?.id)
        assertEquals(sentBefore, synchronized(store) { store.payments.size })
        assertEquals(emptyList<Throwable>(), AppStart.failures)
        // The refusal's note is closed (its OK) before the right code is typed.
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { Screens.tap(it.getButton(DialogInterface.BUTTON_POSITIVE)) }
        AppStart.typeCode(AppStart.screen(activity), code)
        AppStart.until { synchronized(store) { store.payments.size >= sentBefore + 2 } }
        Screens.idle(2000)
        Screens.save(activity, "payments-sign-done")
        synchronized(store) {
            val sent = store.payments.drop(sentBefore).toString()
            assertTrue(sent, "LLC Northwind" in sent && "LLC Office Supply" in sent && "Shell" !in sent)
            // The refused payment waits to be signed.
            assertEquals(listOf("LLC Shell Company"), store.paymentDrafts.values.map { it["dst_name"].toString() })
        }
    }
}
