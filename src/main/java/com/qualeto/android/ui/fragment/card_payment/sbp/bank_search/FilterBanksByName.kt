/*
 * Keeps the loaded banks whose name contains the query, stores them in filteredBanks, then
 * publishes them to the view on the main dispatcher.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterBanksByName(private val presenter: SbpBankSearchPresenter, private val query: String) {

    suspend operator fun invoke() {
        // Case-insensitive match of the query against the bank name
        presenter.filteredBanks = presenter.banks?.filterTo(ArrayList()) { detail ->
            detail.bankDetails?.bankName?.contains(query, ignoreCase = true) == true
        }
        withContext(Dispatchers.Main) { PublishFilteredBanks(presenter).invoke() }
    }

    private class PublishFilteredBanks(private val presenter: SbpBankSearchPresenter) {
        operator fun invoke() {
            presenter.filteredBanks?.let { list ->
                val safeList = ArrayList(list)
                presenter.viewState!!.showBanks(safeList)
                presenter.viewState?.showEmptyState(safeList.isEmpty())
            }
        }
    }
}
