/*
 * Logs a statement document choice through the presenter's account repository. It passes the
 * currency code of the first emitted account, or null if the flow ends empty.
 */
package statements

import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.presentation.presenter.business_account.statements.create.CreateStatementsPresenter
import kotlinx.coroutines.flow.firstOrNull

class LogDocChoiceContinuation(private val presenter: CreateStatementsPresenter) {
    suspend operator fun invoke() {
        presenter.accountRepository.logDocChoice(
            DocType.Statement,
            presenter.resourceProvider.accountFlow().firstOrNull()?.currencyCode,
        )
    }
}
