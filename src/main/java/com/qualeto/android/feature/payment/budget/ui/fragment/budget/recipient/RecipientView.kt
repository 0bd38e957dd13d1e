package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Moxy replays the latest call of each command to a reattached view.
 */
@AddToEndSingle
internal interface RecipientView : BaseMvpView {
    fun showTitle(titleRes: Int)

    /**
     * Delivered once: replayed on a view made anew (a picker closed over the wizard), it emptied
     * the restored fields and, through their watchers, the recipient in the payment's state.
     */
    @OneExecution
    fun clearFields()
    fun showHint(hintRes: Int)

    /**
     * Delivered once, not replayed on reattach.
     */
    @OneExecution
    fun showRecipient(dstName: String?, dstInn: String?, dstKpp: String?, okato: String?)

    fun showOkatoMask()

    fun setButtonEnabled(isEnable: Boolean)
    fun setLoading(loading: Boolean)

    @OneExecution
    fun navigateNext()
}
