/*
 * Continuation frame that, on first resume, calls block with receiver and this frame as its
 * continuation, so a suspending block can later resume it. The file-level suppressions allow
 * extending the standard library's internal RestrictedContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.jvm.internal.TypeIntrinsics
import kotlin.coroutines.Continuation

class BlockSuspendLambda(
    val block: Function2<Any?, Any?, Any?>,
    val receiver: Any?,
    continuation: Continuation<Any?>,
) : RestrictedContinuationImpl(continuation) {

    /**
     * Stage: 0 before the block runs, 1 while awaiting its result, 2 once done; any later resume
     * throws.
     */
    var label = 0

    // The first resume runs the block; the next one only passes its result through.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        this.label = 1
        result.getOrThrow()
        val block = this.block
        // Fails with a cast error unless block is a two-argument function.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)
        return block.invoke(receiver, this)
    }
}
