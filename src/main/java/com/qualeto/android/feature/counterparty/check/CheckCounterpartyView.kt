/*
 * Lists the commands the counterparty check screen takes; by default Moxy keeps the latest call of
 * each command and replays it to a reattached view.
 */
package com.qualeto.android.feature.counterparty.check

import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface CheckCounterpartyView : BaseMvpView {

    /**
     * Not replayed on reattach, unlike the other commands.
     */
    @OneExecution
    fun showLoading(isLoading: Boolean)

    fun setEditable(editable: Boolean)

    fun setNextButtonEnabled(isEnabled: Boolean)

    fun setProgressVisible(isVisible: Boolean)

    fun setSearchVisible(isVisible: Boolean)

    fun showCheckingState(state: CounterPartyCheckingView.CheckingState?, showSupportMenu: Boolean)

    fun showErrorMessage(messageResId: Int)

    /**
     * Delivered once, so a recreated view does not show the alert again.
     */
    @OneExecution
    fun showAlert(title: String, message: String?)
}
