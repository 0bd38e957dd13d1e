/*
 * Runs the counterparty search screen: typed or submitted text triggers a delayed service search,
 * and the found companies are shown with a KPP flag on entries that share an INN. Choosing a found
 * company, or typing text, ends in the same place. The name, INN and KPP either go back to the
 * caller as a bundle or are offered as a move to the check screen, depending on selectMode. The
 * loadJob field is the shared state: each new search cancels the one before it, so only the latest
 * query reaches the view.
 */
package com.qualeto.android.feature.counterparty.check.search

import com.qualeto.android.R
import androidx.core.os.bundleOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import counterparty.CounterPartyItem
import api.CommissionService

internal class SearchCounterpartyPresenter(
    private val args: SearchCounterpartyFragmentArgs,
    private val counterpartyRepository: CommissionService
) : BaseSearchPresenter<SearchCounterpartyView>() {
    override fun getTitleRes(): Int = R.string.search_counterparty_screen_title
    override fun getEmptyTextRes(): Int = R.string.search_counterparty_screen_empty
    override fun getResultTextRes(): Int = R.string.search_counterparty_screen_result
    private var loadJob: Job? = null


    /**
     * On first attach, an initialQuery from the args is placed in the search field and searched at
     * once through updateClearButton.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        args.initialQuery?.let { query ->
            viewState.setSearchText(query)
            updateClearButton(query)
        }
    }

    /**
     * The query text itself is passed on as a counterparty name with null INN and KPP.
     */
    override fun onQueryChanged(query: String) {
        openSearchResult(query, null, null)
    }

    /**
     * Besides refreshing the clear button, every call also starts a search for the same text.
     */
    override fun updateClearButton(query: String) {
        super.updateClearButton(query)
        loadCounterParties(query)
    }

    override fun onSearch(query: String) {
        loadCounterParties(query)
    }

    private fun loadCounterParties(query: String) {
        // Cancelling first stops an older, slower request from overwriting the results for the
        // newest query. An empty query only leaves search mode and starts nothing.
        loadJob?.cancel()
        if (query.isEmpty()) {
            setSearchMode(false)
            return
        }
        viewState?.setProgressBarVisible(true)
        loadJob = scope.launch {
            // This wait acts as a debounce. A new query arriving within 300 ms cancels this job
            // before the service is called.
            delay(300)
            when (val res = counterpartyRepository.search(query)) {
                is Result.Success -> AppUtils.withMainContext {
                    // Items are first built with isNeedShowKpp false and the query stored as
                    // lastQuery. The flag is set in a second pass below.
                    val counterparties = res.data.map {
                        CounterPartyItem(
                            dstName = it.dstName,
                            dstInn = it.dstInn,
                            dstKpp = it.dstKpp,
                            isNeedShowKpp = false,
                            lastQuery = query
                        )
                    }

                    setSearchMode(false)

                    // Если пустой список вернулся от сервиса, скорее всего не найдено вообще ничего
                    if (counterparties.isEmpty()) {
                        if (query.isNotEmpty()) {
                            showResults()
                        } else {
                            showHint()
                        }
                        viewState.showCounterparties(arrayListOf())
                        return@withMainContext
                    }

                    // Составляем набор из ИНН, которые дублируются в полученном списке
                    val ambiguousInn = counterparties.groupBy(CounterPartyItem::dstInn)
                        .values
                        .filter { group -> group.size > 1 }
                        .flatten()
                        .map(CounterPartyItem::dstInn)

                    // Скармливаем его вьюхе и "пытаемся" установить проблемным элементам соответствующий признак
                    viewState.showCounterparties(
                        counterparties.map {
                            // Example: results A (INN 1), B (INN 1) and C (INN 2) give
                            // ambiguousInn [1, 1]. A and B then get isNeedShowKpp true, and C gets
                            // false.
                            CounterPartyItem(
                                dstName = it.dstName,
                                dstInn = it.dstInn,
                                dstKpp = it.dstKpp,
                                isNeedShowKpp = (ambiguousInn.contains(it.dstInn)),
                                lastQuery = it.lastQuery
                            )
                        }
                    )
                    hideProgress()
                }
                else -> {
                    // Any non-success result goes to handleError outside the main context. Search
                    // mode is then switched back on in the main context.
                    handleError(res)
                    AppUtils.withMainContext { setSearchMode(true) }
                }
            }
        }
    }

    /** A found company picked: its name, INN and KPP go back to the check (or the caller). */
    fun onCounterpartyClicked(item: CounterPartyItem) {
        openSearchResult(item.dstName, item.dstInn, item.dstKpp)
    }

    /** Rows ask for more as they bind; the bank answers a search in one page, so there is no more to load. */
    fun loadCounterparty() = Unit

    private fun openSearchResult(name: String, inn: String?, kpp: String?) {
        // When selectMode is true, name, inn and kpp are returned under the "search_counterparty"
        // screen id. When it is false, a dialog built from ToCheckAction carries the same three
        // values.
        when (args.selectMode) {
            true -> viewState.openScreen(
                "search_counterparty",
                bundleOf(
                    "name" to name,
                    "inn" to inn,
                    "kpp" to kpp
                )
            )
            false -> viewState.showAlert(ToCheckAction(name, inn, kpp))
        }
    }

}
