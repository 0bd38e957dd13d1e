/*
 * Holds a suspended InvoicingRepositoryImpl.invoices call. It stores the Result it resumes with
 * and marks stateBits before calling invoices again with a null argument and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package invoicing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Resumes InvoicingRepositoryImpl.invoices with this continuation.
@DebugMetadata(
    c = "com.qualeto.android.data.repository.invoicing.InvoicingRepositoryImpl",
    f = "InvoicingRepositoryImpl.kt",
    l = [54],
    m = "invoices"
)
class InvoicesContinuation(
    val outerRepository: InvoicingRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var repository: InvoicingRepositoryImpl? = null

    var result: Any? = null

    var stateBits: Int = 0

    /**
     * Unlike the other invoicing continuations, this one also keeps a pageToken string between
     * resumptions.
     */
    var pageToken: String? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return outerRepository.invoices(null, this)
    }
}
