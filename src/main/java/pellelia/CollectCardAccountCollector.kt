/*
 * Adapts the presenter to a FlowCollector. emit forwards to onAccount, so each emission is handled
 * in order inside the collecting coroutine.
 */
package pellelia

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter

import kotlinx.coroutines.flow.FlowCollector

class CollectCardAccountCollector (presenter:PelleLiaOnRequestPresenter): FlowCollector<BankAccount?> {
    override suspend fun emit(value: BankAccount?) = onAccount(value)
    val presenter: PelleLiaOnRequestPresenter

    init {
        this.presenter = presenter
    }

    // Stores a received account on the presenter and re-runs its check.
    suspend fun onAccount(value: BankAccount?) {
        // Null emissions are dropped, leaving the presenter's previous account in place.
        if (value != null) {
            val presenter = this.presenter
            presenter.bankAccount = value
            presenter.checkBalance()
        }
    }
}
