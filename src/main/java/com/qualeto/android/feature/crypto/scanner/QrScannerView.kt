/*
 * OneExecution runs each returnAddress once and never replays it to recreated views.
 */
package com.qualeto.android.feature.crypto.scanner

import moxy.viewstate.strategy.alias.OneExecution
import qrscanner.QrScannerView as QrScanView

@OneExecution
interface QrScannerView : QrScanView {

    fun returnAddress(address: String)
}
