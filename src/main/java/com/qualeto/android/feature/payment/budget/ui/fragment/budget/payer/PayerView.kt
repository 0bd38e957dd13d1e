/*
 * Declares the commands a presenter sends to the payer screen: the payer's srcInn, srcKpp and
 * srcName, the tax payer status, whom the payment is for, loading, the button state and errors.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.entity.PaymentFor
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.payment.model.StringPairParcel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Under AddToEndSingle, Moxy keeps only the latest call of each method and replays it when a view
 * attaches again.
 */
@AddToEndSingle
interface PayerView : BaseMvpView {

    fun setSrcInn(srcInn: String)

    fun setPaymentFor(data: PaymentFor)

    /**
     * OneExecution delivers the error once and does not replay it to a recreated view.
     */
    @OneExecution
    fun showError(error: Int)

    fun setLoading(isLoading: Boolean)

    fun setTaxPayerStatus(statusPair: StringPairParcel?)

    fun setButtonEnabled(isActive: Boolean)

    /**
     * Not replayed on reattach, unlike the plain setters.
     */
    @OneExecution
    fun setThirdPersonSource(srcInn: String, srcKpp: String, srcName: String)

    fun setSrcName(srcName: String)

    fun setSrcKpp(srcKpp: String)
}
