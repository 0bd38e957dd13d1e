/*
 * Opens the recipient transfer screen from scanned requisites, with RKO mapped to INDIVIDUAL and
 * CARD mapped to PERSONAL.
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

// Maps the account type to an organization type and hands the scanned requisites to the view.
suspend fun CoroutineScope.BarcodeRecipientSelectedCoroutine(
    requisites: ParseBarcode.Requisites.RequisitesContent,
    accountType: AccountType?,
    presenter: QrScannerPresenter,
): Any? {
    val explicitBarcodeHash = requisites.barcodeId
    val explicitPayment = requisites.payment
    // Any other account type, or a null one, maps to null and stops the flow at the guard below.
    val explicitOrganizationType: OrganizationType? = when (accountType) {
        AccountType.RKO -> OrganizationType.INDIVIDUAL
        AccountType.CARD -> OrganizationType.PERSONAL
        else -> null
    }
    // All three values must be present; if not, null is returned and the view is left untouched.
    if (explicitBarcodeHash == null || explicitPayment == null || explicitOrganizationType == null) return null
    // This cast requires an attached C2bQrScannerView.
    val viewStateCast = presenter.viewState as C2bQrScannerView
    // The bank counterparty is built from the payment's partner BIC, Cs, icon, name and account
    // number, in that order.
    viewStateCast.openRecipientTransfer(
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
