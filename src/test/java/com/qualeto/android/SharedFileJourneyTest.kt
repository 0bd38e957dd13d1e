package com.qualeto.android

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import app.crypto.sheet.UriInfoSheet
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import org.junit.Assert.assertTrue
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
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "payments.txt").apply {
            parentFile!!.mkdirs()
            writeBytes(PaymentsStandIn.oneCFile("СекцияДокумент=Платежное поручение", "Сумма=200.00", "ПлательщикСчет=${HomeStandIn.ACCOUNT}",
                "Получатель1=LLC Office Supply", "ПолучательИНН=7709876543", "НазначениеПлатежа=Paper", "КонецДокумента").readBytes())
        }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val activity = AppStart.launch(share)

        // The sheet shows the file; its 1C choice joins the main screen's intent.
        val sheet = { activity.supportFragmentManager.findFragmentByTag(UriInfoSheet::class.java.simpleName) as? UriInfoSheet }
        AppStart.until { sheet()?.view != null }
        assertTrue(AppStart.all(sheet()!!.requireView()).any { it is android.widget.TextView && it.text.toString() == "payments.txt" })
        Screens.tap(sheet()!!.requireView().findViewById<View>(R.id.btnCopy))
        Screens.idle(1000)

        // Signed in, the home tab has the main screen handle the extras it was given.
        AppStart.signIn(activity, R.id.partOfPaymentsFragment)
        Screens.idle(1500)
        Screens.save(activity, "shared-1c-part")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.uploaded_file_info_description, "1", "2") in Screens.texts(activity))
    }
}
