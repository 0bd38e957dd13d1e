/*
 * Picks a source account id, collects that account's flow and, for each non-null account, stores
 * it on the presenter and shows it through withMainContext; with no payment form nothing is
 * collected.
 */
package app.dispatch

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.common.rate.BaseRatePresenter
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectSrcAccount(presenter: BaseRatePresenter<*>, accountId: String?) {
    val type = presenter.getPaymentForm() ?: return
    // A given id wins over the recommended one, and the recommended one may itself be null.
    val id = accountId ?: presenter.rateService.getRecommendedSrcAccount(type)?.accountId
    presenter.primaryService.observeAccount(id).collect(SrcAccountCollector(presenter))
}

class SrcAccountCollector(
    private val presenter: BaseRatePresenter<*>
) : FlowCollector<BankAccount?> {
    override suspend fun emit(value: BankAccount?) {
        value?.let { account ->
            presenter.bankAccount = account
            AppUtils.withMainContext { presenter.viewState.showSrcAccount(account) }
        }
    }
}
