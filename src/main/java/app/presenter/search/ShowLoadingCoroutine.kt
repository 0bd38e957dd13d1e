package app.presenter.search

import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchPresenter

/**
 * Only turns the loading indicator on; showBanks, or a failed load in getAllBanks, clears it.
 */
suspend fun FpsMe2MeBankSearchPresenter.showLoading() {
    viewState?.setSearchLoading(visible = true)
}
