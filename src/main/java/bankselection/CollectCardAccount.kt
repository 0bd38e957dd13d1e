/*
 * Reads the presenter's card-type accounts, keeps the first of each emitted list (null when empty)
 * and hands it to CollectCardAccountCollector.
 */
package bankselection

import com.qualeto.android.domain.entity.organization.AccountType
import kotlinx.coroutines.flow.map
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionPresenter

suspend fun collectCardAccount(presenter: FpsMe2MeBankSelectionPresenter) {
    presenter.accountRepository.getAccountsByType(AccountType.CARD).map { it.firstOrNull() }.collect(
        CollectCardAccountCollector(presenter)
    )
}
