package bankselection

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_selection.Me2MeBankSelectionView
import app.format.AppHelper
import kotlinx.coroutines.flow.FlowCollector

class CollectCardAccountCollector(
    private val presenter: FpsMe2MeBankSelectionPresenter
) : FlowCollector<BankAccount?> {

    /**
     * Null emissions are ignored, so the view keeps its last shown account.
     */
    override suspend fun emit(value: BankAccount?) = collectAccount(value)

    /**
     * A missing balance or card details pass an empty text to showSelectedBank rather than skipping the
     * update.
     */
    private suspend fun collectAccount(account: BankAccount?) {
        account?.let {
            // The view is updated inside the block handed to AppUtils.withMainContext
            AppUtils.withMainContext {
                // Nothing is shown when no view is attached, and the update is not kept for later.
                presenter.viewState?.let { viewState: Me2MeBankSelectionView ->
                    viewState.showSelectedBank(
                        account.saldo?.let { saldo ->
                            AppHelper.formatWithCurrency(saldo, account.currency, 0, 30)
                        }.orEmpty(),
                        account.cardDetails?.panTail.orEmpty()
                    )
                }
            }
        }
    }

}
