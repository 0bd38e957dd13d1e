/*
 * Keeps the state of a suspended InvoicingRepositoryImpl.deleteSignature call. It stores the
 * Result it is resumed with and sets the top bit of stateBits before calling deleteSignature
 * again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package invoicing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Resumes InvoicingRepositoryImpl.deleteSignature with this continuation.
@DebugMetadata(
    c = "com.qualeto.android.data.repository.invoicing.InvoicingRepositoryImpl",
    f = "InvoicingRepositoryImpl.kt",
    l = [193],
    m = "deleteSignature"
)
class DeleteSignatureContinuation(
    val outerRepository: InvoicingRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var repository: InvoicingRepositoryImpl? = null

    var result: Any? = null

    var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        // Both Boolean arguments are passed as false. The return value, a result or
        // COROUTINE_SUSPENDED, passes straight through.
        return outerRepository.deleteSignature(false, false, this)
    }
}
