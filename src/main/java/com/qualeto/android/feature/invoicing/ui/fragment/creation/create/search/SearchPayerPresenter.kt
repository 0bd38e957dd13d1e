/*
 * Each query change cancels the pending search, waits 300 ms and calls searchUseCase. Then, on the
 * main thread, it hides the progress bar, picks the results message, the hint or the list, and
 * caches the returned partners by name. Selecting a row looks that name up in the cache for
 * selectUseCase.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search

import app.util.AppUtils
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import com.qualeto.android.feature.invoicing.R
import app.invoicing.InvoiceNoteUpdater
import app.invoicing.PayerSetter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model2.Partner
import app.crypto.result.Result

class SearchPayerPresenter(
    private val args: SearchPayerFragmentArgs,
    private val searchUseCase: InvoiceNoteUpdater,
    private val selectUseCase: PayerSetter,
) : BaseSearchPresenter<SearchPayerView>() {

    override fun getTitleRes() = R.string.title_search_payer_fragment
    override fun getEmptyTextRes() = R.string.message_empty_search_partners
    override fun getResultTextRes() = R.string.string_7f1407fa

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The second button starts disabled, and the query field is filled from the arguments.
        viewState.setSecondButtonEnabled(false)
        viewState.showQuery(args.initialQuery.orEmpty())
    }

    private var searchJob: Job? = null

    /**
     * Holds the latest results keyed by name, so a later partner with the same name replaces an
     * earlier one.
     */
    private val lastItems = HashMap<String?, Partner>()

    override fun onSearch(query: String) {

        viewState?.setProgressBarVisible(true)
        // Because the old job is cancelled first, only the last query typed within 300 ms reaches
        // searchUseCase.
        searchJob?.cancel()
        searchJob = scope.launch {
            // Debounce input before searching
            delay(300L)

            // An empty query is sent as it is.
            val result = searchUseCase(query)

            AppUtils.withMainContext {
                viewState?.setProgressBarVisible(false)
            }

            when (result) {
                is Result.Success -> AppUtils.withMainContext {
                    setSearchMode(false)
                    when {
                        // For example, the query "ab" with no results shows the results message,
                        // while an empty query with no results shows the hint.
                        result.data.isEmpty() && query.isNotEmpty() -> showResults()
                        result.data.isEmpty() && query.isEmpty() -> showHint()
                        else -> viewState.setEmptyTextVisible(false)
                    }
                    lastItems.clear()
                    result.data.forEach { lastItems[it.name] = Partner(it.name, it.inn, it.kpp) }
                    viewState.showItems(ArrayList(result.data.map { Partner(it.name, it.inn, it.kpp) }))
                }

                else -> AppUtils.withMainContext {
                    setSearchMode(true)
                }
            }
        }
    }

    override fun onQueryChanged(query: String) {
        onSearch(query)
    }

    fun onSelectItem(query: String) {
        scope.launch {
            // A name that is not in the cache still selects a Partner with that name, an empty INN
            // and a null KPP.
            selectUseCase(lastItems[query] ?: Partner(query, "", null))
            AppUtils.withMainContext {
                viewState.hideProgress()
            }
        }
    }
}
