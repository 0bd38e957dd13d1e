/*
 * Drives the recipient search. Typed text is debounced and sent to RecipientSearch, and the
 * outcome reaches the view as a list with progress and hint states, or as an error. Only one
 * delayed search is pending at a time, since each new text cancels the job kept in searchJob.
 * Picking a recipient copies its requisites into the budget payment state from
 * BudgetStateProvider. Depending on args.selectMode, it then either hides progress or shows an
 * alert carrying directions to the budget payment screen.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search

import com.qualeto.android.R
import app.payment.flow.BudgetStateProvider
import app.payment.flow.RecipientSearch
import app.util.AppUtils
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.payment.RecentCounterParty
import app.crypto.result.Result

internal class SearchRecipientPresenter(
    private val args: SearchRecipientFragmentArgs,
    private val recipientSearch: RecipientSearch,
    private val budgetStateProvider: BudgetStateProvider
) : BaseSearchPresenter<SearchRecipientView>() {

    /**
     * Holds the pending debounced search; it is cancelled before each new text and replaced on
     * every non-empty one.
     */
    private var searchJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setSecondButtonEnabled(false)
        // The initial query goes through showError, which the fragment writes into the search
        // field; a null query becomes an empty string.
        viewState.showError(args.initialQuery?.trim().orEmpty())
    }

    override fun onSearchTextChanged(textNow: String) = onSearch(textNow)

    override fun onSearch(textNow: String) {
        // Because the old job is cancelled first, typing "ab" and then "abc" within 300 ms loads
        // only "abc".
        searchJob?.cancel()

        if (textNow.isNotEmpty()) {
            viewState?.setProgressBarVisible(true)
            searchJob = scope.launch {
                delay(SEARCH_DELAY)
                loadCounterParty(textNow)
            }
        } else {
            // Empty text clears the list and shows the hint instead of querying.
            setSearchMode(false)
            viewState.showCounterParties(emptyList())
            showHint()
        }
    }

    /**
     * Success and failure are tested separately, but exactly one branch runs because the second
     * test negates the first; the button progress is cleared in either case.
     */
    private suspend fun loadCounterParty(query: String) {
        val res = recipientSearch(query)
        if (res is Result.Success) {
            val items = res.data
            AppUtils.withMainContext {
                setSearchMode(false)
                viewState.showCounterParties(items)
                if (items.isEmpty()) showResults() else hideProgress()
            }
        }
        if (res !is Result.Success) {
            AppUtils.withMainContext {
                // After an error the screen goes back into search mode, while a success leaves it.
                handleError(res)
                setSearchMode(true)
            }
        }
        AppUtils.withMainContext { viewState.showButtonProgress(false) }
    }

    /**
     * In select mode this only hides progress; otherwise the view gets an alert with directions to
     * the budget payment screen for PartnerType.OTHER.
     */
    private fun handleSelectionState() {
        if (args.selectMode) {
            viewState.hideProgress()
        } else {
            viewState.showAlert(ToPaymentToBudgetDirections(PartnerType.OTHER))
        }
    }

    override fun onQueryChanged(query: String) {
        // The query fills only the name of a throwaway CounterParty. This load runs on
        // presenterScope without the 300 ms delay and outside searchJob, so onSearch does not
        // cancel it.
        val counterParty = CounterParty(null, null, query, null, null)
        presenterScope.launch {
            loadCounterParty(counterParty.name.orEmpty())
        }
    }

    override fun getTitleRes() = R.string.budget_recipient_search_title
    override fun getResultTextRes() = R.string.budget_recipient_found
    override fun getEmptyTextRes() = R.string.budget_recipient_not_found

    fun selectCounterParty(item: RecentCounterParty) {
        presenterScope.launch {
            // The holder is fetched once, and every read below goes through its value.
            val stateFlow = budgetStateProvider.invoke()
            val dstAccount = item.dstAccountNumber

            // In select mode the receiver counts as changed when the account is blank or any requisite differs
            val isChanged = dstAccount.isNullOrBlank() ||
                stateFlow.value.receiver.dstName != item.name ||
                stateFlow.value.receiver.dstInn != item.inn ||
                stateFlow.value.receiver.dstKpp != item.kpp ||
                stateFlow.value.receiver.okato != item.okato

            // The whole right side is built from the old state before value is replaced. So the
            // treasury isChanged flag uses the previous receiver flag and the previous account: an
            // old account "A" and a new "B" mark the treasury as changed even when the receiver
            // flag was false. Outside select mode, the receiver flag is true only for a null or
            // blank account.
            stateFlow.value = stateFlow.value.copy(
                receiver = stateFlow.value.receiver.copy(
                    dstName = item.name,
                    dstInn = item.inn,
                    dstKpp = item.kpp,
                    okato = item.okato,
                    isChanged = if (args.selectMode) isChanged else dstAccount.isNullOrBlank(),
                ),
                treasury = stateFlow.value.treasury.copy(
                    dstAccount = dstAccount,
                    isChanged = stateFlow.value.receiver.isChanged || stateFlow.value.treasury.dstAccount != dstAccount
                )
            )

            // This runs after the write, so the alert or the hidden progress follows the updated
            // state.
            handleSelectionState()
        }
    }

    /** The wizard's state that a picked recipient (SelectCounterPartyAction) goes into. */
    fun stateHolder() = budgetStateProvider()

    /** A recipient was picked (SelectCounterPartyAction): the search goes on as for a recent one. */
    fun onRecipientChanged() = handleSelectionState()

    private companion object {
        // Milliseconds waited after the last text change before searching.
        private const val SEARCH_DELAY = 300L
    }

}
