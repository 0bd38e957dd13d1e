/*
 * Saves the Result that a suspended InvoicingRepositoryImpl.products call resumes with, sets the
 * top bit of stateBits and calls products again with this continuation as its only argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package invoicing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Resumes InvoicingRepositoryImpl.products with this continuation.
@DebugMetadata(
    c = "com.qualeto.android.data.repository.invoicing.InvoicingRepositoryImpl",
    f = "InvoicingRepositoryImpl.kt",
    l = [143],
    m = "products"
)
/**
 * continuation is the caller's completion, which ContinuationImpl resumes once products returns
 * without suspending.
 */
class ProductsContinuation(
    val outerRepository: InvoicingRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var repository: InvoicingRepositoryImpl? = null

    var result: Any? = null

    var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return outerRepository.products(this)
    }
}
