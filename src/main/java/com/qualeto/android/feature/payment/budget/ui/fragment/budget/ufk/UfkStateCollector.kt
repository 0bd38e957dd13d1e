package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import app.payment.model.PaymentData
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UfkStateCollector(private val presenter: UfkPresenter) :
    FlowCollector<PaymentData> {

    override suspend fun emit(value: PaymentData) {
        presenter.run {
            // Skips states whose recipient requisites and error flag did not change.
            if (previousFilter != null &&
                previousFilter?.isErrorState == value.treasury.isErrorState &&
                previousFilter?.dstAccount == value.treasury.dstAccount &&
                previousFilter?.dstBankName == value.treasury.dstBankName &&
                previousFilter?.dstBic == value.treasury.dstBic &&
                previousFilter?.dstBankCs == value.treasury.dstBankCs
            ) {
                return
            }
            previousFilter = value.treasury
            // lastAccountId records the recipient account only while the treasury is not marked as
            // changed.
            if (!previousFilter!!.isChanged)
                lastAccountId = previousFilter?.dstAccount
            AppUtils.withMainContext { applyTreasuryViewState(value) }
            // An account that came without its bank (a recent recipient's, marked to be checked) is
            // looked up as the page shows it, not only on Next.
            if (value.treasury.isErrorState && value.treasury.dstAccount?.length == 20 && value.treasury.dstBankName == null) {
                lastAccountId = value.treasury.dstAccount
                AppUtils.withMainContext { viewState.setRefreshing(true) }
                job = scope.launch { loadTreasury() }
            }
        }
    }
}
