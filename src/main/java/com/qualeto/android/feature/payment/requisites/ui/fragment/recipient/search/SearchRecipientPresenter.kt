/*
 * Runs the recipient search and the choice of a recipient. Typing and pasting reach onSearch
 * through updateClearButton. onSearch cancels the pending job, waits 300 ms, asks the DetailsSaver
 * for matches, then maps them to RequisitesItem rows on the main thread. Choosing a row, a long
 * press or onQueryChanged launches SelectCounterPartyCoroutine in presenterScope. searchJob is the
 * only mutable state, so at most one pending search is kept.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import com.qualeto.android.feature.common.search.BaseSearchPresenter
import app.util.AppUtils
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

    /**
     * The base presenter receives its title, empty text and result text as raw resource ids.
     */
    override fun getTitleRes(): Int = 2132019192

    override fun getEmptyTextRes(): Int = 2132019207

    override fun getResultTextRes(): Int = 2132019199

    val args: SearchRecipientFragmentArgs = onViewStateRestored

    private val recipientRepository: DetailsSaver = onError

    val recipientMapper: StateProvider = bank

    val resourceProvider: BankAccountRepository = single

    /**
     * Holds the latest launched search so that the next query can cancel it.
     */
    private var searchJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The second button starts disabled; a null initialQuery is shown as an empty field.
        viewState.setSecondButtonEnabled(false)
        viewState.showMessage(args.initialQuery.orEmpty())
    }

    override fun onQueryChanged(query: String) {
        // Only the title carries the typed text, so it is picked as a recipient with no INN, KPP
        // or tag.
        val item = RequisitesItem(
            title = query,
            value = null,
            hint = null,
            copyable = null,
            tag = null
        )
        onRecipientClick(item)
    }

    /** A found company (or the typed name) picked: it goes into the form's recipient. */
    fun onRecipientClick(item: RequisitesItem) {
        presenterScope.launch {
            // Runs in presenterScope, which Moxy cancels when the presenter is destroyed.
            SelectCounterPartyCoroutine(this@SearchRecipientPresenter, item).invokeSuspend()
        }
    }

    /** A long press on a found company picks it as a tap does. */
    fun onRecipientLongClick(item: RequisitesItem) = onRecipientClick(item)

    /** Text pasted into the search field is searched as typed text is. */
    fun onPaste(text: CharSequence?) = onSearchTextChanged(text?.toString().orEmpty())

    /** Each change of the search text runs the debounced search. */
    override fun updateClearButton(query: String) {
        super.updateClearButton(query)
        onSearch(query)
    }

    override fun onSearch(query: String) {
        // Typing "ab" and then "abc" within 300 ms cancels the "ab" job during its delay, so only
        // "abc" reaches the repository.
        searchJob?.cancel(null)
        // An empty query sends no request; it clears the list and shows the hint.
        if (query.isNotEmpty()) {
            viewState?.setProgressBarVisible(true)
            // Runs in the base class's scope, not in presenterScope.
            searchJob = scope.launch {
                delay(300)
                when (val result = recipientRepository.saveDetails(query)) {
                    is Result.Success -> {
                        // Matches with INNs A, A and B give three rows: both A rows have copyable
                        // true and B has false, in groupBy's first-seen order.
                        val list = mutableListOf<RequisitesItem>()
                        // Companies sharing the same INN are flagged so they can be told apart
                        result.data
                            .groupBy { it.dstInn }
                            .values
                            .forEach { companies ->
                                companies
                                    .forEach { company ->
                                        list += RequisitesItem(
                                            title = company.dstName,
                                            value = company.dstInn,
                                            hint = company.dstKpp,
                                            copyable = companies.size > 1,
                                            tag = query
                                        )
                                    }
                            }
                        // View calls are made inside withMainContext.
                        AppUtils.withMainContext {
                            setSearchMode(false)
                            viewState.showRecipients(list)
                            // An empty success list leads to showResults; a non-empty one only
                            // hides the progress.
                            if (result.data.isEmpty()) {
                                showResults()
                            } else {
                                hideProgress()
                            }
                        }
                    }
                    else -> {
                        // A result other than Success goes to handleError, and search mode is
                        // turned back on.
                        handleError(result)
                        AppUtils.withMainContext {
                            setSearchMode(true)
                        }
                    }
                }
                // Runs after both branches, but a job cancelled during the delay never reaches it.
                AppUtils.withMainContext { viewState.showButtonProgress(false) }
            }
        } else {
            setSearchMode(false)
            viewState.showRecipients(emptyList())
            showHint()
        }
    }

    fun onQuerySubmitted(query: String) {
        // A submit takes the same path as typing, with the same cancel and 300 ms wait.
        onSearch(query)
    }
}
