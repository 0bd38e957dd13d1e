package com.qualeto.android.presentation.presenter.services.accounting.payment

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.payment.presenter.TransactionView

/**
 * Commands are kept for replay on reattach, and a new call replaces the earlier one of the same
 * method.
 */
@AddToEndSingle
interface PaymentOfTaxesView : TransactionView {

    fun showErrorMessage(message: String)

    /**
     * Shown once and not replayed when the view reattaches.
     */
    @OneExecution
    fun showConfirmation2()

    fun setNextButtonEnabled(isEnabled: Boolean)

    fun setProgressVisible(isVisible: Boolean)

}
