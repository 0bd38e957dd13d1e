/*
 * Loads banks through the interactor and stores them in banks, which requestSearch filters. On
 * success it shows them on the main context; any other result goes to handleError and stops the
 * loading indicator.
 */
package app.presenter.search

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchPresenter

suspend fun FpsMe2MeBankSearchPresenter.getAllBanks() {
    when (val result = me2meBankSearchInteractor.loadOperation()) {
        is Result.Success -> {
            val loadedBanks = result.data

            this.banks = ArrayList<Me2MeBank>(loadedBanks)

            AppUtils.withMainContext { showBanks(result) }
        }

        else -> {
            this.handleError(result)
            AppUtils.withMainContext { viewState?.setSearchLoading(visible = false) }
        }
    }
}
