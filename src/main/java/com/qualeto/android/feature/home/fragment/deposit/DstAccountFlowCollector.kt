/*
 * Forwards each non-null account from the destination-account flow to the presenter's
 * showDstAccountSuspend inside AppUtils.withMainContext; null emissions are dropped, so the view
 * keeps its last account.
 */
package com.qualeto.android.feature.home.fragment.deposit

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.FlowCollector

class DstAccountFlowCollector(private val presenter: PendingDepositPresenter) : FlowCollector<BankAccount?> {

    override suspend fun emit(value: BankAccount?) {
        if (value != null) {
            AppUtils.withMainContext {
                presenter.run {
                    showDstAccountSuspend(value)
                }
            }
        }
    }
}
