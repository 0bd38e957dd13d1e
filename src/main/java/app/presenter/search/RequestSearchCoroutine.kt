/*
 * Filters the stored banks by case-insensitive name match into filteredBanks, then applies the
 * result on the main context. Banks with null names never match, and a null banks leaves
 * filteredBanks null.
 */
package app.presenter.search

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchPresenter

suspend fun FpsMe2MeBankSearchPresenter.requestSearch(query: String) {
    filteredBanks = banks?.filterTo(ArrayList()) {
        it.name?.contains(query, ignoreCase = true) == true
    }
    AppUtils.withMainContext { applySearchResult() }
}
