package com.qualeto.android.presentation.presenter.card_account.management.issue.order.address

import card.address.selection.AddressSelectionFragmentArgs
import com.qualeto.android.presentation.view.card_account.management.issue.order.address.OrderAddressView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import moxy.InjectViewState
import app.cardissue2.CardIssueRepository

@InjectViewState
class AddressSelectionPresenter(
    private val repository: CardIssueRepository,
    private val arguments: AddressSelectionFragmentArgs
) : BaseMvpPresenter<OrderAddressView>() {
    private var pendingJob: Job? = null

    /**
     * Moxy calls this once per presenter, so later re-attaches don't repeat it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only when an address argument was passed; without one the view is left untouched on
        // first attach.
        arguments.address?.let { address ->
            viewState?.setLoadingVisible()
            viewState?.showPostalCodeError(address)
        }
    }
}
