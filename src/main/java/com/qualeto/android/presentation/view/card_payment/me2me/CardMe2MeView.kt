package com.qualeto.android.presentation.view.card_payment.me2me

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Every command not marked otherwise keeps its latest call for replay, including hideKeyboard and
 * onCanceled.
 */
@AddToEndSingle
interface CardMe2MeView : BaseMvpView {
    fun showEmptyState()

    fun showContactPicker()

    /**
     * Amounts are nullable doubles, with the currency given as a separate string.
     */
    fun showAmountHint(
        maxAmount: Double?,
        currency: String?,
    )

    fun showLimit(
        minAmount: Double?,
        currency: String?,
    )

    fun showRecipientList()

    fun showAmountRange(
        minAmount: Double?,
        maxAmount: Double?,
        currency: String?,
    )

    fun showAmountError()

    fun showFee(
        fee: Double?,
        currency: String?,
    )

    fun showConfirmation(
        amountRub: Double?,
        amountCurrency: String?,
    )

    fun enableSubmit()

    /**
     * Status and errors run once and are not shown again after reattach.
     */
    @OneExecution
    fun showTransferStatus(
        senderType: Int,
        senderName: String?,
    )

    fun showSuccessMessage()

    fun showCommissionInfo()

    fun showTransferAmount(
        amount: Double?,
        currency: String?,
    )

    fun showLoadingIndicator()

    @OneExecution
    fun showMe2MeError(
        requisite: String?,
        details: String?,
    )

    fun showExchangeRate(
        earned: Double?,
        limit: Double?,
    )

    fun showBalanceChange(
        previousBalance: Double?,
        currency: String?,
    )

    fun showRecipientLabel(label: String?)

    fun showPullRequest(event: Event.Me2MePullRequest)

    fun showRetryButton()

    fun onCanceled()

    fun hideKeyboard()

    /** The commission answer came (the request can be confirmed now). */
    fun onCommissionLoaded()

    /** The balance is below the requested amount. */
    fun validateCompletion(balance: Double, currency: String)

    /** The balance covers the amount but not the amount with the fee. */
    fun validateShowAmount()

    /** The pay-later option is offered. */
    fun showPayLater()

    /** Cancelling the request failed. */
    fun onCancelFailed()

    /** The button that closed a dialog shown with showDialog. */
    enum class DialogButton { BUTTON_OK, BUTTON_POSITIVE, BUTTON_NEGATIVE }

    /**
     * Alert from string resources. With one button the listener hears BUTTON_OK, with two it hears
     * BUTTON_POSITIVE or BUTTON_NEGATIVE. Shown through showInfoDialog.
     */
    fun showDialog(
        titleRes: Int,
        messageRes: Int,
        positiveRes: Int,
        negativeRes: Int? = null,
        buttonListener: ((DialogButton) -> Unit)? = null,
    ) = showInfoDialog(
        titleRes = titleRes,
        messageRes = messageRes,
        positiveButtonText = positiveRes,
        negativeButtonText = negativeRes,
        positiveButtonAction = buttonListener?.let { listener ->
            { listener(if (negativeRes == null) DialogButton.BUTTON_OK else DialogButton.BUTTON_POSITIVE) }
        },
        negativeButtonAction = buttonListener?.let { listener -> { listener(DialogButton.BUTTON_NEGATIVE) } },
    )
}
