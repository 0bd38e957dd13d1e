/*
 * Runs the same two-stage resume as BlockSuspendLambda, but on ContinuationImpl with an explicit
 * coroutine context: the first resume calls block with receiver and this frame, the second returns
 * the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.TypeIntrinsics
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ScopedBlockContinuation(
    continuation: Continuation<Any?>,
    context: CoroutineContext,
    val block: Function2<Any?, Any?, Any?>,
    val receiver: Any?,
) : ContinuationImpl(continuation, context) {

    /**
     * 0 = not started, 1 = block started and awaiting a result, 2 = finished.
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
        // A failed first resume rethrows here, so the block is never called.
        result.getOrThrow()
        val block = this.block
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)
        return block.invoke(receiver, this)
    }
}
