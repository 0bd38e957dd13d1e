package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import android.content.Context
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.feature.payment.budget.R
import app.events.model.Commission
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.bridge3.EnsAccountLookup
import app.bridge3.EnsCardLookup
import result.Failure
import app.crypto.result.Result
import result.deliver
import result.flatMapRight

class EnsPaymentPresenter(
    private val args: EnsPaymentFragmentArgs,
    private val context: Context,
    val feeRepository: EnsAccountLookup,
    val limitsRepository: EnsCardLookup
) : BasePaymentPresenter<EnsPaymentView>() {
    private var job: Job? = null

    override val repeatOperation: RepeatOperation?
        get() = args.operation

    override val paymentFormType: PaymentForms.Type
        get() = PaymentForms.Type.ENS

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Reports true for a new payment and false when repeating an operation.
        analytics.onToggleChanged(args.operation == null)
        trackPaymentEvent(context.getString(R.string.payment_budget))
    }

    override suspend fun requestCommission(amount: Double?): Result<Commission?>? = null

    fun calculateCommission(amount: Double?) {
        viewState?.showSuccess()
        // Cancelling the earlier request keeps a stale result from reaching the view after a newer
        // amount is entered.
        job?.cancel()
        job = scope.launch {
            limitsRepository.requestEnsCardList().await()
                .flatMapRight {
                    // A commission is requested only when the card list is empty. Any card turns
                    // the result into EnsConfirmationFailure.
                    if (it.isEmpty()) {
                        requestCommission(amount)
                    } else {
                        Failure(EnsConfirmationFailure)
                    }
                }
                .deliver(
                    { commission -> viewState.showEnabled(if (commission.notWrapped == 0.0) R.string.payment_get_fees else commission.formatAmount()) },
                    { failure -> viewState.showFailure(failure) }
                )
        }
    }
}
