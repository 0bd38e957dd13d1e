/*
 * Shows a copy of filteredBanks in the view and turns on the empty state when it has no banks; a
 * null filteredBanks changes nothing.
 */
package app.presenter.search

import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchPresenter

suspend fun FpsMe2MeBankSearchPresenter.applySearchResult() {
    filteredBanks?.let {
        val list = ArrayList(it)
        viewState.showBanks(list)
        viewState?.setEmptyStateVisible(visible = list.isEmpty())
    }
}
