package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import com.qualeto.android.feature.common.search.BaseSearchPresenter
import coroutines.dispatchersSwitch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.presenterScope
import bank.repository.BankAccountRepository
import app.requisites.model.RequisitesItem
import app.crypto.result.Result
import app.payment.usecase.DetailsSaver
import app.payment.usecase.StateProvider

internal class SearchRecipientPresenter(
    onViewStateRestored: SearchRecipientFragmentArgs,
    onError: DetailsSaver,
    bank: StateProvider,
    single: BankAccountRepository
) : BaseSearchPresenter<SearchRecipientView>() {

    override val titleRes: Int
        get() = 2132019192

    override val emptyTextRes: Int
        get() = 2132019207

    override val resultTextRes: Int
        get() = 2132019199

    private val navArgs: SearchRecipientFragmentArgs = onViewStateRestored

    private val recipientRepository: DetailsSaver = onError

    private val recipientMapper: StateProvider = bank

    val resourceProvider: BankAccountRepository = single

    private var searchJob: Job? = null

    /**
     * The second button starts disabled. A null initialQuery is shown as empty text.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setSecondButtonEnabled(false)
        viewState.showMessage(navArgs.initialQuery.orEmpty())
    }

    /**
     * Every change, including empty text, is passed on as an item carrying only the name, with all
     * other fields null.
     */
    override fun onQueryChanged(query: String) {
        val item = RequisitesItem(
            name = query,
            inn = null,
            kpp = null,
            haveAddress = null,
            type = null
        )
        presenterScope.launch {
            recipientMapper.onRecipientSelected(item)
        }
    }

    override fun onSearch(query: String) {
        super.onSearch(query)
        // Any earlier search is cancelled first, so only the latest query's result reaches the
        // view.
        searchJob?.cancel(null)
        if (query.isNotEmpty()) {
            viewState?.setProgressBarVisible(true)
            searchJob = scope.launch {
                // 300 ms debounce: a newer onSearch in this window cancels the job before the
                // request is made.
                delay(300)
                when (val result = recipientRepository.saveDetails(query)) {
                    is Result.Success -> {
                        // groupBy keeps first-seen key order, so entries sharing an INN end up
                        // adjacent. For example, INNs A, B, A become A, A, B, with haveAddress
                        // true for both A entries and false for B. type carries the query.
                        val list = mutableListOf<RequisitesItem>()
                        // Companies sharing the same INN are flagged so they can be told apart
                        result.data
                            .groupBy { it.inn }
                            .values
                            .forEach { companies ->
                                companies
                                    .forEach { company ->
                                        list += RequisitesItem(
                                            name = company.name,
                                            inn = company.inn,
                                            kpp = company.kpp,
                                            haveAddress = companies.size > 1,
                                            type = query
                                        )
                                    }
                            }
                        // The job runs on scope, so view updates are switched back here. An empty
                        // result calls showResults, and a non-empty one calls hideProgress.
                        dispatchersSwitch {
                            setSearchMode(false)
                            viewState.showRecipients(list)
                            if (result.data.isEmpty()) {
                                showResults()
                            } else {
                                hideProgress()
                            }
                        }
                    }
                    else -> {
                        // On failure, search mode stays on.
                        handleError(result)
                        dispatchersSwitch {
                            setSearchMode(true)
                        }
                    }
                }
                // Button progress is cleared after both success and failure, but not when the job
                // is cancelled.
                dispatchersSwitch { viewState.showButtonProgress(false) }
            }
        } else {
            // An empty query makes no request. The list is cleared and the hint shown at once.
            setSearchMode(false)
            viewState.showRecipients(emptyList())
            showHint()
        }
    }

    override fun onQuerySubmitted(query: String) {
        // Submitting runs the same debounced search.
        onSearch(query)
    }
}
