/*
 * Reports a scanned QR to the attached view, choosing the screen by account type. A CARD account
 * gets a bottom sheet with the account number and the QR bytes. Any other type, null included,
 * gets the QR info with the passed error. The result is Unit once the view is called, and null
 * only when no view is attached in the non-card branch.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import android.util.Base64
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner.C2bQrScannerView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope
import app.nav.args.ToInactiveCashLinkAction

// Card accounts get the bottom sheet with the account number; other types get the QR info with the error.
// The QR image bytes of the first entry are passed Base64-encoded without line wraps.
suspend fun CoroutineScope.AccountQrInfoCoroutine(
    accountType: AccountType?,
    presenter: QrScannerPresenter,
    account: BankAccount?,
    bounds: List<Barcode>,
    error: Error?,
): Any? {
    if (accountType == AccountType.CARD) {
        // The attached view must be a C2bQrScannerView, because this cast runs before any null
        // test.
        val viewStateBase: BaseMvpView = presenter.viewState as C2bQrScannerView
        viewStateBase.showBottomSheet(
            ToInactiveCashLinkAction(
                account?.accNumber,
                C2BQrInfo(
                    content = bounds.firstOrNull()?.rawBytes?.copyOf()
                        ?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
                )
            )
        )
        return Unit
    } else {
        val viewState = presenter.viewState
        if (viewState != null) {
            viewState.showQrInfo(
                C2BQrInfo(
                    error = error,
                    content = bounds.firstOrNull()?.rawBytes?.copyOf()
                        ?.let { Base64.encodeToString(it, Base64.NO_WRAP) },
                )
            )
            return Unit
        }
    }
    // Reached only when no view is attached, so callers can tell a skipped update from a shown
    // one.
    return null
}
