/*
 * Commands the presenter sends to the budget payment screen; Moxy replays the latest call of each
 * command to a reattached view.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BudgetPaymentView : BaseMvpView {
    /**
     * Runs once and is never replayed on reattach.
     */
    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun setButtonState(buttonTag: Int, enabled: Boolean)

    fun setLoading(loading: Boolean)
    fun setStep(step: Int)

    fun showStepTitle(step: Int)
}
