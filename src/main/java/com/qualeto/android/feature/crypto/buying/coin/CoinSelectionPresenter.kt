/*
 * Drives the coin search screen. When the first view attaches, it logs the view, shows progress
 * and loads data, and it loads data again on each search. Loaded coins are kept in coins, and
 * updateClearButton narrows them by the typed query and pushes the result to the view.
 */
package com.qualeto.android.feature.crypto.buying.coin

import app.analytics.CryptoAnalytics
import app.bridge.BuyCoinCall
import app.bridge.CoinLoadCall
import app.bridge.TransferModeCall
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import kotlinx.coroutines.launch

class CoinSelectionPresenter(
    val args: CoinSelectionFragmentArgs,
    val walletRepository: CoinLoadCall,
    val exchangeRepository: TransferModeCall,
    private val analytics: CryptoAnalytics,
    val configRepository: BuyCoinCall,
) : BaseSearchPresenter<CoinSelectionView>() {
    /**
     * coins holds the full unfiltered list, and every filter starts from it, so one query does not
     * narrow the results of an earlier one.
     */
    var coins: List<CoinItem> = emptyList()
    var searchQuery: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analytics.trackOperationView()
        viewState.setProgressBarVisible(true)
        scope.launch {
            loadData()
        }
    }

    override fun onQueryChanged(query: String) {
        // noop
    }

    override fun onSearch(query: String) {
        viewState.setProgressBarVisible(true)
        scope.launch {
            loadData()
        }
    }

    override fun updateClearButton(query: String) {
        searchQuery = query
        // Matching is a case-insensitive prefix test on name or code: the query bt keeps a coin
        // coded BTC, and an empty query keeps every coin.
        coins.map { it.copy() }.filter {
            it.name.startsWith(query, ignoreCase = true) || it.code.startsWith(query, ignoreCase = true)
        }.also {
            viewState.showCoins(it)
            if (it.isEmpty()) {
                showResults()
            } else {
                hideProgress()
            }
        }
    }

    override fun getTitleRes(): Int {
        return 2132019170
    }

    override fun getEmptyTextRes(): Int {
        return 2132017794
    }

    override fun getResultTextRes(): Int {
        return 2132019171
    }
}
