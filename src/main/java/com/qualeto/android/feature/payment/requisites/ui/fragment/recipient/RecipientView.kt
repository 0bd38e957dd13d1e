/*
 * Declares the calls RecipientPresenter makes on the recipient screen. Under AddToEndSingle, Moxy
 * replays only the latest call of each command on reattach. The two OneExecution commands run once
 * and are not replayed.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient

import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RecipientView : BaseMvpView {
    fun setBankNames(names: List<Int>)
    @OneExecution
    fun fillFields(text: String?, companyName: String?, comment: String?)
    fun setLoading(isLoading: Boolean)
    fun showCheckingState(state: CounterPartyCheckingView.CheckingState, animate: Boolean)
    @OneExecution
    fun attachToolbarLayoutListener()
    fun setAccountPlaceholder(resId: Int)
}
