package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.contract

import app.analytics.events.InvoiceEventsListener
import app.contract2.Contract
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import talvoro.TalvoRoFragmentArgs
import moxy.InjectViewState

@InjectViewState
class TalvoRoPresenter(
    val contractHolder: TalvoRoFragmentArgs,
    private val analyticsTracker: InvoiceEventsListener
) : BaseMvpPresenter<TalvoRoView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Hands the view a mutable copy of the contract list. It is null when either the args'
        // contracts or their inner list is null.
        viewState?.showContracts(contractHolder.contracts?.contracts?.toMutableList())
    }

    /** The toolbar's close button: back to the task without a contract. */
    fun onCloseClick() {
        viewState?.closeScreen()
    }

    /** The toolbar's search: the contracts whose name or number holds the text. */
    fun onSearchTextChanged(text: String) {
        val query = text.trim()
        viewState?.showContracts(contractHolder.contracts?.contracts?.filter { contract ->
            query.isEmpty() || listOfNotNull(contract.name, contract.contractNumber).any { it.contains(query, ignoreCase = true) }
        })
    }

    /**
     * A contract's row: the task's screen (PaymentConfirmationPresenter, subscribed to Contract on
     * the EventBus) takes it, and the picker closes.
     */
    fun onContractSelect(contract: Contract) {
        EventBus.post(contract)
        viewState?.closeScreen()
    }
}
