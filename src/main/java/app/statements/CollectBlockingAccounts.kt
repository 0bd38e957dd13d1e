/*
 * Watches the RKO account's AML/CFT blocking rules and, for each emitted list, shows the view's
 * progress only while some rule is partially blocked. collectBlocking suspends until the rule flow
 * completes.
 */
package app.statements

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CollectBlockingAccounts(
    private val presenter: StatementsPresenter
) {
    suspend fun collectBlocking() {
        coroutineScope {
            presenter.resourceProvider.getBlockingRules(AccountType.RKO, BankAccount.BlockingType.AML_CFT)
                .collect(BlockingAccountsEmitter(presenter))
        }
    }

    private class BlockingAccountsEmitter(
        private val presenter: StatementsPresenter
    ) : FlowCollector<List<BankAccount.BlockingRule>?> {
        override suspend fun emit(value: List<BankAccount.BlockingRule>?) {
            AppUtils.withMainContext {
                // A null list, or rules without details, counts as not blocked, so the progress is
                // hidden.
                val isPartiallyBlocked = value?.any { it.details?.subType == BankAccount.BlockingSubType.PARTIALLY_BLOCKED } ?: false
                presenter.viewState.setProgressVisible(isPartiallyBlocked)
            }
        }
    }
}
