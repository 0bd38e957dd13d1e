/*
 * Holds the resume state for a suspended getCommission call and, on each resume, stores the
 * outcome and calls getCommission again with itself as the continuation.
 */
package app.payment.commission

import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/** Continuation of the suspending commission request in [NewPaymentPreviewPresenter]. */
@DebugMetadata(
    c = "com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter",
    f = "NewPaymentPreviewPresenter.kt",
    l = [274, 279], m = "getCommission"
)
class GetCommissionContinuation(
    val presenter: NewPaymentPreviewPresenter,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so label 1 becomes -2147483647 before
        // getCommission is re-entered.
        label = label or Int.MIN_VALUE
        return NewPaymentPreviewPresenter.getCommission(presenter, this)
    }
}
