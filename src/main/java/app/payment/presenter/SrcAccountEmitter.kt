/*
 * A flow collector that stores each emitted source account on the presenter. On the main thread,
 * it then shows the account and its balance as the limit, and updates selection and validation.
 */
package app.payment.presenter

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SrcAccountEmitter(
    private val presenter: BasePaymentPresenter<*>
) : FlowCollector<BankAccount?> {

    override suspend fun emit(value: BankAccount?) {
        presenter.selectedAccount = value
        // The accounts' flow emits on the presenter's IO scope: the view is told on the main thread.
        app.util.AppUtils.withMainContext {
            presenter.viewState.run {
                showAccountSelected(value, AccountSelectionType.FROM)
                // A null account or balance returns from run, so no limit is shown. The selection
                // update and validation below still run.
                presenter.viewState.showLimit(value?.saldo?.toDouble() ?: return@run)
            }

            presenter.updateSelectionState()
            presenter.validateAccount()
        }
    }
}
