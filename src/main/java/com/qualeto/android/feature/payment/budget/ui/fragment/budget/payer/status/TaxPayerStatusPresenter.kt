/*
 * Presenter for the status list. On first attach it sends the view whatever pendingProvider
 * returns.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState
import app.payment.flow.BudgetStateProvider
import app.payment.flow.PendingProvider

/**
 * budgetStateProvider is public because the fragment writes the picked status through it.
 */
@InjectViewState
class TaxPayerStatusPresenter(
    private val pendingProvider: PendingProvider,
    val budgetStateProvider: BudgetStateProvider
) : BaseMvpPresenter<PayerStatusView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs only on the first attach, so later views get the list from the view state's replay.
        viewState.showStatuses(pendingProvider())
    }
}
