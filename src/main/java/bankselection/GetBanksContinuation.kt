/*
 * Loads card data and updates the view from the result: a non-empty success shows the banks, an
 * empty success closes the selection screen, and any non-success result goes to handleError. Each
 * view call runs through AppUtils.withMainContext.
 */
package bankselection

import app.util.AppUtils
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionPresenter
import app.crypto.result.Result

suspend fun FpsMe2MeBankSelectionPresenter.getBanks() {
    bankInteractor.loadCardData().let {
        when (it) {
            is Result.Success -> {
                AppUtils.withMainContext { viewState?.setSelectionLoading(false) }
                if (it.data.isEmpty())
                    AppUtils.withMainContext { viewState?.closeSelectionScreen() }
                else
                    AppUtils.withMainContext {
                        // A new mutable list is built so the trailing Me2MeBank with all-null
                        // fields can be appended after the loaded banks.
                        viewState?.showBanks(mutableListOf<Me2MeBank>().apply {
                            addAll(it.data)
                            // Trailing entry without bank data
                            add(Me2MeBank(null, null, null))
                        })
                    }
            }
            else -> {
                handleError(it)
                // On failure the error is handled first, then the loading indicator is cleared.
                AppUtils.withMainContext { viewState?.setSelectionLoading(false) }
            }
        }
    }
}
