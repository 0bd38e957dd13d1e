/*
 * Scanner screen that hands the decoded value back. returnAddress publishes it as a fragment
 * result under "ADDRESS_REQUEST_CODE", with key "ADDRESS", before navigating up.
 */
package com.qualeto.android.feature.crypto.scanner

import androidx.core.os.bundleOf
import app.ui.helpers.navigateUp
import moxy.ktx.moxyPresenter
import qrscanner.QrScanFragment

internal class QrScannerFragment : QrScanFragment(), QrScannerView {

    val presenter: QrScannerPresenter by moxyPresenter { QrScannerPresenter() }

    override fun createPresenter(): QrScannerPresenter = presenter

    override val titleResId: Int = 2132018830

    override fun returnAddress(address: String) {
        val bundle = bundleOf(Pair("ADDRESS", address))
        parentFragmentManager.setFragmentResult("ADDRESS_REQUEST_CODE", bundle)
        navigateUp()
    }
}
