/*
 * Stores the resumed Result of a suspended InvoicingRepositoryImpl.checkReceiver call and marks
 * stateBits. It then calls checkReceiver again with a null argument and this continuation, and
 * returns whatever that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package invoicing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Resumes InvoicingRepositoryImpl.checkReceiver with this continuation.
@DebugMetadata(
    c = "com.qualeto.android.data.repository.invoicing.InvoicingRepositoryImpl",
    f = "InvoicingRepositoryImpl.kt",
    l = [206],
    m = "checkReceiver"
)
class CheckReceiverContinuation(
    val outerRepository: InvoicingRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var repository: InvoicingRepositoryImpl? = null

    var result: Any? = null

    var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the top bit, so 0 becomes Int.MIN_VALUE and 3 becomes
        // -2147483645.
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return outerRepository.checkReceiver(null, this)
    }
}
