/*
 * Carries a suspended InvoicingRepositoryImpl.editInvoice call. invokeSuspend records the Result,
 * sets the sign bit of stateBits and re-enters editInvoice with this continuation after ten null
 * or false arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package invoicing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Resumes InvoicingRepositoryImpl.editInvoice with this continuation.
@DebugMetadata(
    c = "com.qualeto.android.data.repository.invoicing.InvoicingRepositoryImpl",
    f = "InvoicingRepositoryImpl.kt",
    l = [107],
    m = "editInvoice"
)
class EditInvoiceContinuation(
    val outerRepository: InvoicingRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var repository: InvoicingRepositoryImpl? = null

    var result: Any? = null

    var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting Int.MIN_VALUE keeps the low bits, so a stateBits of 2 reads -2147483646
        // afterwards.
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return outerRepository.editInvoice(null, null, null, null, false, null, null, null, null, null, this)
    }
}
