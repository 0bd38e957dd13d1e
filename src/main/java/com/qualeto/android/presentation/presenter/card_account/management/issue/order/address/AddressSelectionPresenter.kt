/*
 * Runs the address search: each text change cancels the pending search, waits 200 ms, asks the
 * repository's sendOtpCode for suggestions and shows the filtered list on the main context. A
 * failure goes to handleError and then to setLoadingVisible(true), and loadAddresses repeats the
 * stored query. An address in the screen arguments starts a search at first attach, and a chosen
 * suggestion is written into the repository's order.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.order.address

import card.address.selection.AddressSelectionFragmentArgs
import com.qualeto.android.presentation.view.card_account.management.issue.order.address.OrderAddressView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.order.SuggestionAddress
import app.util.AppUtils
import moxy.InjectViewState
import app.cardissue.CardIssueRepository

@InjectViewState
class AddressSelectionPresenter(
    private val repository: CardIssueRepository,
    private val arguments: AddressSelectionFragmentArgs
) : BaseMvpPresenter<OrderAddressView>() {
    /**
     * Holds the newest search coroutine so that the next keystroke can cancel it while it is still
     * in its delay.
     */
    private var pendingJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        arguments.address?.let { address ->
            viewState?.setLoadingVisible(false)
            viewState?.showPostalCodeError(address)
            onSearchTextChanged(address)
        }
    }

    private var query = ""

    /** Address suggestions within the order's city, 200 ms after the last keystroke. */
    fun onSearchTextChanged(text: String) {
        query = text
        pendingJob?.cancel()
        pendingJob = scope.launch {
            delay(200L)
            when (val result = repository.sendOtpCode(text)) {
                is Result.Success -> AppUtils.withMainContext {
                    viewState?.setLoadingVisible(false)
                    // A suggestion is dropped only if it has no street and also lacks a city name
                    // or a house. For example, no street with a city but no house is dropped,
                    // while no street with both a city and a house is kept. A null list becomes
                    // empty.
                    viewState?.showAddresses(result.data.suggestions
                        ?.filterNot { it.street == null && (it.cityName == null || it.house == null) }
                        .orEmpty(), text)
                }
                else -> {
                    handleError(result)
                    AppUtils.withMainContext { viewState?.setLoadingVisible(true) }
                }
            }
        }
    }

    /** Retry after a failed search. */
    fun loadAddresses() = onSearchTextChanged(query)

    /** The chosen address goes into the order; the order screen shows it on return. */
    fun onAddressSelected(address: SuggestionAddress) {
        repository.getOrder().address = address
        viewState?.showSelectedAddress(address)
    }
}
