/*
 * View contract for the C2b QR scanner, extending QrScannerView. The interface-level OneExecution
 * strategy makes every method declared here run once, with no replay when a view reattaches. So
 * showing QR info, a scan error or opening a recipient screen is not repeated after the view is
 * recreated.
 */
package com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner

import qrscanner.QrScannerView

import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.domain.entity.payment.SignPayment
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import com.qualeto.core.data.entity.ui.enums.RecipientSource

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface C2bQrScannerView : QrScannerView {
    fun showQrInfo(uiData: C2BQrInfo)

    @OneExecution
    fun showScanError(message: String)

    /**
     * Takes the same parameter types, in the same order, as openRecipientPayment.
     */
    fun openRecipientTransfer(
        recipientType: RecipientSource,
        identity: String,
        amount: SignPayment,
        fullName: CounterParty.Bank,
        dataModel: OrganizationType,
    )

    fun openRecipientPayment(
        requiredType: RecipientSource,
        requiredIdentity: String,
        firstPerson: SignPayment,
        secondPerson: CounterParty.Bank,
        thirdPerson: OrganizationType,
    )
}
