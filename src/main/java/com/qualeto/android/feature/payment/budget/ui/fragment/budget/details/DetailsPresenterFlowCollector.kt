package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import state.BudgetPaymentState

/**
 * Applies shared state emissions to the presenter, ignoring those that leave every compared
 * details field unchanged.
 */
class DetailsPresenterFlowCollector(
    val presenter: DetailsPresenter
) : FlowCollector<BudgetPaymentState> {
    override suspend fun emit(value: BudgetPaymentState) {
        val currentState = presenter.formState
        // Skip states whose form fields match the ones already handled
        if (currentState != null) {
            val newState = value.details
            // Fields outside this list, such as isChanged, never cause a redraw on their own.
            if (currentState.partnerType == newState.partnerType && currentState.budgetCode == newState.budgetCode && 
                currentState.partnerAccount == newState.partnerAccount && currentState.recipient == newState.recipient && 
                currentState.paymentPeriod == newState.paymentPeriod && currentState.documentNumber == newState.documentNumber && 
                currentState.payerStatus == newState.payerStatus && currentState.territoryCode == newState.territoryCode && 
                currentState.paymentDate == newState.paymentDate && currentState.paymentReason == newState.paymentReason) {
                return
            }
        }
        // formState is replaced before drawing, so a repeat of these fields is skipped next time.
        // With no partner type, nothing is drawn.
        presenter.formState = value.details
        coroutineScope {
            val partnerType = value.details.partnerType
            if (partnerType != null) {
                presenter.viewState.showPartnerState(partnerType, value.details)
            }
        }
    }
}
