package com.qualeto.android

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import app.crypto.sheet.UriInfoSheet
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.PrimaryButton
import org.junit.BeforeClass
import org.junit.Test
import standin.backend.BackendStub
import standin.backend.PaymentsEndpoints
import java.io.File

/**
 * A text file shared into the app (another app's ACTION_SEND with EXTRA_STREAM): the main screen's
 * sheet asks what to do with it, and the 1C choice makes the file's payment orders into payments
 * once the client is signed in.
 */
class SharedFileJourneyTest : AppJourney() {
    companion object {
        @BeforeClass @JvmStatic fun seed() { PaymentsEndpoints.seedDemoAccounts(BackendStub.store()) }
    }

    /** A 1C file of two payment orders, shared from another app's downloads, is read into the payments to create. */
    @Test
    fun sharedOneCFileBecomesPayments() {
        val activity = share("СекцияДокумент=Платежное поручение", "Сумма=200.00", "ПлательщикСчет=${HomeStandIn.ACCOUNT}",
            "Получатель1=LLC Office Supply", "ПолучательИНН=7709876543", "НазначениеПлатежа=Paper", "КонецДокумента")
        // Signed in, the home tab has the main screen handle the extras it was given.
        AppStart.signIn(activity, R.id.partOfPaymentsFragment)
        Screens.idle(1500)
        Screens.save(activity, "shared-1c-part")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.uploaded_file_info_description, "1", "2") in Screens.texts(activity))
    }

    /**
     * A shared 1C file of two good payment orders: made into payments, they open to sign, all checked; sent as
     * listed, a wrong SMS code is refused, the right one books both.
     */
    @Test
    fun sharedOneCFileIsSignedAsListed() {
        // The file's Northwind order and one to LLC Office Supply.
        val activity = share("СекцияДокумент=Платежное поручение", "Сумма=300.00", "ПлательщикСчет=${HomeStandIn.ACCOUNT}", "Получатель1=LLC Office Supply",
            "ПолучательИНН=7709876543", "ПолучательСчет=40702810900000005678", "ПолучательБИК=044525225", "НазначениеПлатежа=Paper", "КонецДокумента")
        AppStart.signIn(activity, R.id.id_7f0a074b)
        val list = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SignPaymentsFragment
        val send = list.binding!!.signPaymentItem.findViewById<PrimaryButton>(R.id.sendButton)
        val store = BackendStub.store()
        // The commission of the payments as listed is asked as the list loads.
        AppStart.until { (list.binding!!.recyclerPayments.adapter?.itemCount ?: 0) == 2 && send.isEnabled && synchronized(store) { store.commissionQuotes.isNotEmpty() } }
        Screens.idle(1500)
        Screens.save(activity, "shared-1c-sign")
        val sentBefore = synchronized(store) { store.payments.size }
        Screens.tap(send)
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.signOtpConfirmationFragment }
        Screens.idle(1500)
        AppStart.typeCode(AppStart.screen(activity), AppStart.wrongCode(PaymentsStandIn.smsCode()))
        AppStart.until { synchronized(store) { store.paymentCodes.values.any { it.wrongAttempts == 1 } } && AppStart.codeCleared(AppStart.screen(activity)) }
        assertEquals(sentBefore, synchronized(store) { store.payments.size })
        // The refusal's note is closed (its OK) before the right code is typed.
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
            ?.let { Screens.tap(it.getButton(android.content.DialogInterface.BUTTON_POSITIVE)) }
        AppStart.typeCode(AppStart.screen(activity), PaymentsStandIn.smsCode())
        AppStart.until { synchronized(store) { store.payments.size >= sentBefore + 2 } }
        Screens.idle(2000)
        Screens.save(activity, "shared-1c-signed")
        synchronized(store) {
            val sent = store.payments.drop(sentBefore).toString()
            assertTrue(sent, "LLC Northwind" in sent && "LLC Office Supply" in sent && store.paymentDrafts.isEmpty())
        }
    }

    /** [lines] as a 1C file in another app's downloads, shared into the app; the sheet's 1C choice taken. */
    private fun share(vararg lines: String): MainActivity {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "payments.txt").apply {
            parentFile!!.mkdirs()
            writeBytes(PaymentsStandIn.oneCFile(*lines).readBytes())
        }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val activity = AppStart.launch(share)

        // The sheet shows the file; its 1C choice joins the main screen's intent.
        val sheet = { activity.supportFragmentManager.findFragmentByTag(UriInfoSheet::class.java.simpleName) as? UriInfoSheet }
        AppStart.until { sheet()?.view != null }
        assertTrue(AppStart.all(sheet()!!.requireView()).any { it is android.widget.TextView && it.text.toString() == "payments.txt" })
        Screens.tap(sheet()!!.requireView().findViewById<View>(R.id.btnCopy))
        Screens.idle(1000)
        return activity
    }
}
