package com.qualeto.android.budget

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.ui.fragment.payment.barcode.scanner.BarcodeScannerFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A QR code picked as a photo in the payments tab's scanner (with [ShadowGalleryMedia] as the gallery). */
internal object GalleryQr {
    /**
     * From the payments tab's "all" forms, the QR scanner; the camera is a device, so the user declines its access
     * and picks from the gallery a photo of a QR code holding [text] (none when null), read by the app's own scanner code.
     */
    fun pickInScanner(activity: MainActivity, text: String?): BarcodeScannerFragment {
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        AppStart.tapAllForms(activity)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        Screens.idle(1000)
        Screens.tap(AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(2131361968))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.barcodeScannerFragment }
        Screens.idle(1000)
        val scanner = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as BarcodeScannerFragment
        AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        Screens.save(activity, "qr-scanner")
        Screens.tap(scanner.requireView().findViewById<View>(2131362084), "the scanner's gallery button")
        val photo = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (text != null) {
            val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480)
            for (y in 0 until code.height) for (x in 0 until code.width) if (code.get(x, y)) photo.setPixel(x, y, Color.BLACK)
        }
        val file = File(activity.cacheDir, "qr.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(AppStart.nextStartedForResult(activity)!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return scanner
    }
}
