/*
 * Records the Result that a suspended InvoicingRepositoryImpl.signatures call resumes with, sets
 * the sign bit of stateBits and calls signatures again with this continuation as its sole
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package invoicing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Resumes InvoicingRepositoryImpl.signatures with this continuation.
@DebugMetadata(
    c = "com.qualeto.android.data.repository.invoicing.InvoicingRepositoryImpl",
    f = "InvoicingRepositoryImpl.kt",
    l = [168],
    m = "signatures"
)
class SignaturesContinuation(
    val outerRepository: InvoicingRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var repository: InvoicingRepositoryImpl? = null

    var result: Any? = null

    var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        // Whatever signatures returns, a finished value or COROUTINE_SUSPENDED, is passed back
        // unchanged to ContinuationImpl.
        return outerRepository.signatures(this)
    }
}
