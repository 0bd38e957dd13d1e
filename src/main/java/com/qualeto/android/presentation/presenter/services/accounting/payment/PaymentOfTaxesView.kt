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

    fun showErrorMessage(message: String?)

    /**
     * The payment's error dialogs: a title and message (as resources or texts) and one button;
     * shown through showInfoDialog, which the view state passes on.
     */
    fun showDialog(
        titleRes: Int? = null,
        messageRes: Int? = null,
        title: String? = null,
        message: String? = null,
        positiveBtnTextRes: Int,
        onPositiveListener: (() -> Any?)? = null,
    ) = showInfoDialog(
        titleRes = titleRes,
        messageRes = messageRes,
        title = title,
        messageText = message,
        positiveButtonText = positiveBtnTextRes,
        positiveButtonAction = onPositiveListener?.let { { it(); Unit } },
    )

    /**
     * Shown once and not replayed when the view reattaches.
     */
    @OneExecution
    fun showConfirmation2()

    fun setNextButtonEnabled(isEnabled: Boolean)

    fun setProgressVisible(isVisible: Boolean)

}
