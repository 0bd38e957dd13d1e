package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.FlowCollector

class CollectSrcAccountCollector(
    private val presenter: SumPresenter,
) : FlowCollector<BankAccount?> {

    /**
     * Each emission, including null, is passed to the view.
     */
    override suspend fun emit(value: BankAccount?) {
        z_2.o { presenter.viewState.showSourceAccount(value) }
    }
}
