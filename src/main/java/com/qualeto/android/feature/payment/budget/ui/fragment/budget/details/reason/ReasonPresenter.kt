/*
 * Hands the list from reasonsProvider to the view once, when the first view attaches. It also
 * exposes the budget state so the fragment can store the chosen reason.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.payment.flow.BudgetStateProvider
import app.payment.flow.OperationsProvider
import moxy.InjectViewState

@InjectViewState
class ReasonPresenter(val reasonsProvider: OperationsProvider, val dataSource: BudgetStateProvider) :
    BaseMvpPresenter<ReasonView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showReasons(reasonsProvider())
    }
}
