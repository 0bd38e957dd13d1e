/*
 * Lists the commands a presenter sends to the incoming currency transfer signing screen. Moxy
 * stores these commands in a view state and replays them to the view when it attaches again. Most
 * commands keep only their latest call. Signature requests and document opening run once.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import android.net.Uri
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * With AddToEndSingle, only the newest call of each method is kept and replayed when the view
 * attaches again.
 */
@AddToEndSingle
interface SigningOrderView : BaseMvpView {

    fun showOrderDetails(event: Event.CurrencyControlTransfer.TransferDetails)

    fun showEmptyState()

    fun showProgress(show: Boolean)

    fun showContent(show: Boolean)

    fun setConfirmEnabled(enabled: Boolean)

    fun showOrderInfo(
        fromAccount: String?,
        toAccount: String?,
        currencyCode: String?,
        amount: Double?,
        comment: String?
    )

    /**
     * SetRateInfoCoroutine fills rubAmount with rate multiplied by amount, using 0.0 for a missing
     * factor.
     */
    fun showRateDetails(
        currencySymbol: String?,
        currencyCode: String?,
        amount: Double?,
        rubAmount: Double?,
        units: Double?,
        rate: Double?
    )

    fun showRateAmounts(
        remainAmount: Double?,
        totalRemainAmount: Double?,
        rate: Double?
    )

    fun showRateAvailable(available: Boolean)

    /**
     * OneExecution keeps the command from being replayed, so the signature prompt is not shown
     * again after the view reattaches.
     */
    @OneExecution
    fun showSignatureRequest()

    @OneExecution
    fun openDocument(uri: Uri)
}
