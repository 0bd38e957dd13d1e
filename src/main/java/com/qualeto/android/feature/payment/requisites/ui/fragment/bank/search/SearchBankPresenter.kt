/*
 * Drives the bank search screen: with no starting query it lists recent banks from shared payment
 * state, and each typed query starts a debounced search through the details loader. Selecting a
 * result writes the chosen bank into that shared state and closes the screen. The searchJob field
 * links successive queries.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search

import app.util.AppUtils
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.payment.usecase.DetailsLoader
import app.payment.usecase.StateProvider

class SearchBankPresenter(
  private val args: SearchBankFragmentArgs,
  private val repository: DetailsLoader,
  val bankStateProvider: StateProvider
) : BaseSearchPresenter<SearchBankView>() {
    private var searchJob: Job? = null

    fun loadInitialBanks() {
        // Recent banks are read afresh from shared state on every call; a null list counts as
        // empty and shows the hint instead of rows.
        val banks = bankStateProvider().value.bank.recentBanks ?: emptyList()

        viewState.showResults(banks)
        when (banks.isEmpty()) {
            true -> showHint()
            false -> viewState.setEmptyTextVisible(false)
        }
    }

    override fun getEmptyTextRes(): Int {
        return 2132019167
    }

    override fun getResultTextRes(): Int {
        return 2132019168
    }

    override fun getTitleRes(): Int {
        return 2132019165
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setSecondButtonEnabled(true)
        val initialQuery = args.initialQuery
        // A non-empty starting query is only put into the search field; recent banks are not
        // loaded on this path.
        if (initialQuery != null && initialQuery.isNotEmpty()) {
            viewState.setQueryText(args.initialQuery.orEmpty())
            return
        }

        loadInitialBanks()
    }

    override fun onQueryChanged(query: String) {
    }

    /**
     * A found bank or one of the recipient's recent banks picked: it goes into the form's bank
     * (a recent bank with the account the recipient had there), and the search closes.
     */
    fun onItemSelected(item: Any) {
        val state = bankStateProvider()
        val bank = state.value.bank
        val picked = when (item) {
            is app.payment.Bank -> bank.copy(name = item.dstBankName, bic = item.dstBic, code = item.dstBankCs, icon = item.dstBankIcon)
            is app.payment.RecentCounterParty.Bank -> bank.copy(
                name = item.bankName, bic = item.bankBic, code = item.bankCs, icon = item.bankIcon,
                account = item.counterPartyCs ?: bank.account
            )
            else -> return
        }
        // isChanged stays true once set; otherwise it becomes true only when the pick differs,
        // e.g. re-picking identical name, BIC, code, icon and account leaves it false, since
        // picked inherited isChanged from bank.
        state.value = state.value.copy(bank = picked.copy(isChanged = bank.isChanged || picked != bank))
        viewState.closeScreen()
    }

    override fun onSearch(query: String) {
        viewState.showButtonProgress(true)
        updateClearButton(query)
    }

    override fun updateClearButton(query: String) {
        viewState.setButtonVisible(false)
        // Cancelling first means typing "ab" then "abc" within 300 ms drops the "ab" job during
        // its delay, so only "abc" reaches the loader.
        searchJob?.cancel(null)

        if (query.length > 0) {
            viewState?.setProgressBarVisible(true)
            searchJob = scope.launch {
                // Debounce typing before querying
                delay(300L)
                val result = repository.searchBanks(query)
                if (result is Result.Success) {
                    AppUtils.withMainContext {
                        setSearchMode(false)
                        viewState.showButtonProgress(false)
                        // An empty result runs the base showResults before clearing the list; a
                        // non-empty one hides the empty text.
                        if (result.data.isEmpty()) {
                            showResults()
                            viewState.showResults(ArrayList())
                        } else {
                            viewState.showResults(result.data)
                            viewState.setEmptyTextVisible(false)
                        }
                    }
                    return@launch
                }
                // Any non-success result switches to search mode with the button shown before the
                // server-error handler receives it.
                AppUtils.withMainContext {
                    setSearchMode(true)
                    viewState.setButtonVisible(true)
                    viewState.showButtonProgress(false)
                }
                handleServerError(result, null)
            }
            return
        }

        viewState.showButtonProgress(false)
        setSearchMode(false)
        loadInitialBanks()
    }
}
