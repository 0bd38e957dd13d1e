package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.contract

import app.analytics.events.InvoiceEventsListener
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
}
