/*
 * Turns scan results into navigation for a QR/barcode scanner screen built on QrScanFragment. The
 * Moxy presenter is built lazily from five Koin-resolved dependencies and handed to the base class
 * through createPresenter. The presenter then calls back into the C2bQrScannerView methods. A
 * decoded C2B QR opens the QR payment flow and a failed scan opens the given URL. Recipient
 * payments and transfers open the payment preview with the signed payment, bank and organization
 * type.
 */
package com.qualeto.android.ui.fragment.payment.barcode.scanner

import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.domain.entity.payment.SignPayment
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner.QrScannerPresenter
import com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner.C2bQrScannerView
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.openLink
import moxy.ktx.moxyPresenter
import app.nav.args.ToPayWithQrAction
import app.beneficiary.PaymentPreviewAction
import org.koin.android.ext.android.get
import qrscanner.QrScanFragment

internal class BarcodeScannerFragment : QrScanFragment(), C2bQrScannerView {

    /**
     * Built on first access. Each get() lets Koin infer the dependency from the matching
     * constructor parameter type.
     */
    val presenter by moxyPresenter {
        QrScannerPresenter(get(), get(), get(), get(), get())
    }

    /**
     * Returns the same moxyPresenter instance, so the base fragment and this view share one
     * presenter.
     */
    override fun createPresenter() = presenter

    override val titleResId = R.string.screen_title_scan_to_pay

    override fun showQrInfo(info: C2BQrInfo) {
        navigateWithSlideTop(ToPayWithQrAction(info))
    }

    /**
     * The presenter supplies the URL, and it is opened as a link rather than shown as an in-screen
     * error.
     */
    override fun showScanError(url: String) {
        openLink(url)
    }

    override fun openRecipientPayment(
        recipientSource: RecipientSource,
        barcodeId: String,
        signpayment: SignPayment,
        bank: CounterParty.Bank,
        organizationType: OrganizationType,
    ) {
        // The recipientSource argument is not forwarded here: the preview always receives
        // BARCODE_SCANNER. openRecipientTransfer passes the caller's value instead.
        navigateWithSlideTop(
            PaymentPreviewAction(
                recipientSource = RecipientSource.BARCODE_SCANNER,
                barcodeId = barcodeId,
                signPayment = signpayment,
                bank = bank,
                organizationType = organizationType,
            )
        )
    }

    override fun openRecipientTransfer(
        recipientSource: RecipientSource,
        barcodeId: String,
        signpayment: SignPayment,
        bank: CounterParty.Bank,
        organizationType: OrganizationType,
    ) {
        navigateWithSlideTop(
            PaymentPreviewAction(
                recipientSource = recipientSource,
                barcodeId = barcodeId,
                signPayment = signpayment,
                bank = bank,
                organizationType = organizationType,
            )
        )
    }
}
