/*
 * Searches one account's operations as the user types. Each new query cancels the previous search,
 * clears the shared results list and waits a short debounce. It then either asks searchHelper for
 * a paged list matching the query or resets the view when the query is blank. The loading
 * indicator and search input are restored from a callback once the data source reports its first
 * load. A fresh searchCoroutineContext per query keeps the paging work of an old query from
 * outliving it.
 */
package com.qualeto.android.presentation.presenter.home.search

import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.presentation.view.home.search.SearchView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.main.MainView
import moxy.InjectViewState
import navigation.args.SearchFragmentArgs
import app.crypto.result.Result
import kotlin.coroutines.CoroutineContext
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState

@InjectViewState
internal class SearchPresenter(
    private val accountProvider: SearchFragmentArgs,
    private val searchHelper: BankAccountRepository,
    private val resourceHelper: MainView
) : BaseMvpPresenter<SearchView>() {

    /**
     * Replaced on every new query after its children are cancelled, so coroutines started for an
     * old data source stop; the SupervisorJob keeps one failing child from cancelling the rest.
     */
    private var searchCoroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
    /**
     * The same list instance is handed to every data source and cleared before each new query.
     */
    private val results = ArrayList<Operation>()
    /**
     * Set before the debounce starts, so repeating a query that is still waiting also returns
     * early.
     */
    var query: String? = null
    private var searchJob: Job? = null

    fun search(query: String) {
        // Repeating the current query keeps the existing results, view state and running search.
        if (query == this.query) return

        searchCoroutineContext.cancelChildren()
        searchCoroutineContext = Dispatchers.IO + SupervisorJob()

        results.clear()
        this.query = query

        // Cancelling during the delay drops superseded input: typing "a", "ab", "abc" within 300
        // ms runs only the lookup for "abc".
        searchJob?.cancel()
        searchJob = scope.launch {
            // Debounce input before querying
            delay(SEARCH_DELAY_IN_MS)

            AppUtils.withMainContext {
                // Whitespace-only input such as "  " counts as blank and resets the view.
                if (query.isNotBlank()) {
                    viewState?.showLoadingIndicator(true)
                    viewState?.setSearchEnabled(false)
                    viewState?.setEmptyVisible(false)

                    // A null account number is passed on as an empty string.
                    val account = accountProvider.account

                    viewState?.showOperations(
                        searchHelper.getPagedOperations(
                            CoroutineScope(searchCoroutineContext),
                            results,
                            account.accNumber.orEmpty(),
                            query,
                            { state: DataSourceState ->
                                if (state == DataSourceState.INITIAL_EMPTY || state == DataSourceState.INITIAL_NOT_EMPTY) {
                                    // The data source reports from its loading thread; the view is updated on the main one.
                                    presenterScope.launch {
                                        viewState?.hideLoading()
                                        viewState?.setSearchEnabled(true)
                                        viewState?.setEmptyVisible(state == DataSourceState.INITIAL_EMPTY)
                                    }
                                }
                            },
                            { result: Result<*> ->
                                scope.launch {
                                    // Paging errors are routed to the base presenter's
                                    // handleError.
                                    handleError(result)
                                }
                            },
                            {}
                        )
                    )
                } else {
                    viewState?.hideLoading()
                    // Null clears the list, so a blank query shows neither results nor the empty
                    // placeholder.
                    viewState?.showOperations(null)
                    viewState?.setSearchEnabled(true)
                    viewState?.setEmptyVisible(false)
                }
            }
        }
    }

    companion object {
        /**
         * The debounce window, in milliseconds, between the last keystroke and the lookup.
         */
        private const val SEARCH_DELAY_IN_MS = 300L
    }
}
