/*
 * Drives the ENS payment screen on top of BasePaymentPresenter. It supplies the repeat operation
 * from the navigation arguments and the ENS form type. It also turns replenishment-view events
 * into coroutines on the inherited scope. Since requestCommission returns null, entering an amount
 * only shows success and re-runs the restrictions check, while confirming an amount sends the
 * payment.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import android.content.Context
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.feature.payment.budget.R
import app.events.model.Commission
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.bridge.EnsAccountLookup
import app.bridge.EnsCardLookup
import app.crypto.result.Result

class EnsPaymentPresenter(
    private val args: EnsPaymentFragmentArgs,
    private val context: Context,
    val feeRepository: EnsAccountLookup,
    val limitsRepository: EnsCardLookup
) : BasePaymentPresenter<EnsPaymentView>() {
    /**
     * Holds the latest restrictions check so that a newer amount can cancel an older check that is
     * still running.
     */
    private var job: Job? = null

    override val repeatOperation: RepeatOperation?
        get() = args.operation

    override val paymentFormType: PaymentForms.Type
        get() = PaymentForms.Type.ENS

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The toggle is on only for a fresh payment, and a repeat operation passes false.
        paymentForms.onToggleChanged(args.operation == null)
        trackPaymentEvent(context.getString(R.string.payment_budget))
    }

    override suspend fun requestCommission(amount: Double?): Result<Commission>? = null

    fun calculateCommission(amount: Double?) {
        viewState?.showSuccess()
        // Cancelling before each launch keeps only the newest check alive: entering 10 and then
        // 100 cancels the check for 10 if it has not finished.
        job?.cancel()
        job = scope.launch {
            // The ENS top-up is free of a commission: the restrictions check gives the amount and
            // the token the top-up is sent with.
            checkRestrictionsCoroutine(amount)
        }
    }

    /** Sends the top-up of [amount] confirmed on the replenishment view. */
    fun openPurposeOfTransfer(amount: Double?) {
        // This coroutine is not stored in job, so a later calculateCommission call does not cancel
        // a send that is in progress.
        scope.launch { sendPayment(amount) }
    }
}
