/*
 * Declares the commands the sign-payments presenter sends to its view through Moxy's view state.
 * Each command's annotation sets what a view gets when it attaches later. With AddToEndSingle,
 * only the latest call of that command is kept and replayed. With OneExecution, a call is
 * delivered once and not replayed. As a result, totals, dialogs, progress and visibility flags
 * come back after the view is recreated, while errors, confirmations, deleted ids and removed-item
 * updates fire only once.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.model.Currency2 as Currency
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.events.model.PaymentOperation

interface SignPaymentsViewState : BaseMvpView {

    @OneExecution
    fun showRemovedItems(currencyValue: List<PaymentOperation>, paymentsList: List<PaymentOperation>, selectedItems: List<PaymentOperation>)

    @AddToEndSingle
    fun showTotals(summary: Int, value: Double, currency: Currency?, canProceed: Boolean)

    @OneExecution
    fun showDeletedIds(value: List<String>)

    @AddToEndSingle
    fun showAccountOperations(accountName: String?, operations: List<Event.PaymentsToSign.PaymentsDetail>?, accountsList: List<BankAccount>?)

    @AddToEndSingle
    fun showDialog()

    @AddToEndSingle
    fun showEmptyMessage()

    @OneExecution
    fun showConfirmation(confirmationData: SignConfirmationData)

    @AddToEndSingle
    fun setButtonsVisible(visible: Boolean)

    @AddToEndSingle
    fun setListVisible(visible: Boolean)

    @AddToEndSingle
    fun setConfirmEnabled(enabled: Boolean)

    @OneExecution
    fun showEmptyState()

    @AddToEndSingle
    fun showProgress()

    @AddToEndSingle
    override fun hideProgress()

    @OneExecution
    fun showLoading()

    @AddToEndSingle
    fun setHeaderVisible(operationsList: Boolean)

    @OneExecution
    fun showError()

    @AddToEndSingle
    fun hideDialog()

    @AddToEndSingle
    fun showSuccess()

    @AddToEndSingle
    fun hideKeyboard()
}
