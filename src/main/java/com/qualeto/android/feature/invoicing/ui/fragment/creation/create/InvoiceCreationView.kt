/*
 * Declares the commands a presenter sends to the invoice-creation screen, each one tagged with a
 * Moxy view-state strategy. The strategy decides whether a command is stored and replayed to a
 * view that reattaches, or run only once.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * As the default for every command without its own annotation, only the latest call of each
 * command is kept and replayed to a reattached view.
 */
@AddToEndSingle
interface InvoiceCreationView : BaseMvpView {

    /**
     * Runs once and is never replayed, so the dialog does not reopen after a view recreation;
     * closeScreen, showConfirmDialog and showSuccess share this.
     */
    @OneExecution
    fun showSignatureDialog(withSign: Boolean)

    @OneExecution
    override fun closeScreen()

    fun showCounterPartyChecking(state: CounterPartyCheckingView.CheckingState, poke: Boolean)

    fun showCounterpartyDetails(inn: String, kpp: String, address: String)

    fun showErrorMessage(@StringRes messageId: Int)

    @OneExecution
    fun showConfirmDialog(action: () -> Unit)

    @OneExecution
    fun showSuccess()

    fun setNumber(number: String)

    fun setLoading(isIndicatorShow: Boolean)

    fun showProducts(products: List<Invoice.Product>)

    fun setDescription(description: String)

    fun showComment(comment: String)

    fun setDueDays(days: Int)

    /**
     * onLoadSigns calls this with true when neither a signature nor a stamp is loaded.
     */
    fun setSignVisible(isVisible: Boolean)

    /**
     * Enabled when at least one of a signature or a stamp exists.
     */
    fun setSignButtonEnabled(isEnabled: Boolean)

    fun setWithSign(withSign: Boolean)

    /**
     * A dialog of string resources or texts, shown through showInfoDialog: the positive button
     * runs action, the negative button and cancelling run commonAction.
     */
    fun showDialog(
        titleRes: Int? = null,
        messageRes: Int? = null,
        positiveButtonRes: Int? = null,
        negativeButtonRes: Int? = null,
        description: String? = null,
        message: String? = null,
        action: () -> Unit = {},
        commonAction: () -> Unit = {},
    ) = showInfoDialog(
        titleRes = titleRes,
        messageRes = messageRes,
        positiveButtonText = positiveButtonRes,
        negativeButtonText = negativeButtonRes,
        title = description,
        messageText = message,
        positiveButtonAction = action,
        negativeButtonAction = commonAction,
        cancelAction = commonAction,
    )
}
