/*
 * Hides the loading indicator, then shows the loaded banks, or turns on the empty state if the
 * list is empty.
 */
package app.presenter.search

import app.crypto.result.Result
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchPresenter

suspend fun FpsMe2MeBankSearchPresenter.showBanks(result: Result.Success<List<Me2MeBank>>) {
    viewState?.setSearchLoading(visible = false)
    // The empty state is never hidden here, so one that is already visible stays visible.
    if (result.data.isEmpty().not()) {
        viewState.showBanks(result.data)
    } else {
        viewState?.setEmptyStateVisible(visible = true)
    }
}
