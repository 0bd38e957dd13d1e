/*
 * Opens the recipient payment screen from scanned requisites. The account type sets the
 * organization type: RKO gives INDIVIDUAL and CARD gives PERSONAL. The guards and arguments match
 * BarcodeRecipientSelectedCoroutine; only the view call differs.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner.C2bQrScannerView
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import kotlinx.coroutines.CoroutineScope
import payment.toSignPayment

// Same mapping as BarcodeRecipientSelectedCoroutine, but opens the recipient payment instead.
suspend fun CoroutineScope.BarcodeRecipientSelectedAltCoroutine(
    requisites: ParseBarcode.Requisites.RequisitesContent,
    accountType: AccountType?,
    presenter: QrScannerPresenter,
): Any? {
    val explicitBarcodeHash = requisites.barcodeId
    val explicitPayment = requisites.payment
    val explicitOrganizationType: OrganizationType? = when (accountType) {
        AccountType.RKO -> OrganizationType.INDIVIDUAL
        AccountType.CARD -> OrganizationType.PERSONAL
        else -> null
    }
    // A missing barcode id or payment, or an account type other than RKO or CARD, returns null
    // before the view is touched.
    if (explicitBarcodeHash == null || explicitPayment == null || explicitOrganizationType == null) return null
    // The attached view must be a C2bQrScannerView, since the cast has no null test.
    val viewStateCast = presenter.viewState as C2bQrScannerView
    // The counterparty is the partner bank taken from the payment's own fields, so the screen
    // opens with the scanned recipient filled in.
    viewStateCast.openRecipientPayment(
        RecipientSource.BARCODE_SCANNER,
        explicitBarcodeHash,
        explicitPayment.toSignPayment(),
        CounterParty.Bank(
            explicitPayment.partnerBankBic,
            explicitPayment.partnerBankCs,
            explicitPayment.displayedIcon,
            explicitPayment.partnerBankName,
            explicitPayment.partnerAccNum
        ),
        explicitOrganizationType,
    )
    return Unit
}
