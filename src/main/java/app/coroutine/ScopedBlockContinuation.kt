package app.coroutine

import An.c_2
import kotlin.jvm.internal.G_2
import tn.k_2
import yn.d_2
import yn.f_2

class ScopedBlockContinuation(
    continuation: d_2<Any?>,
    context: f_2,
    val block: Function2<Any?, Any?, Any?>,
    val receiver: Any?,
) : c_2(continuation, context) {

    /**
     * 0 before the first resume, 1 once the block has run, 2 once finished; a resume in state 2
     * throws IllegalStateException.
     */
    var label = 0

    // The first resume runs the block; the next one only passes its result through.
    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            k_2.a(result)
            return result
        }
        // Set before invoking the block, so the resume that follows a suspension returns its
        // result instead of running the block again.
        this.label = 1
        k_2.a(result)
        val block = this.block
        G_2.d(2, block)
        return block.invoke(receiver, this)
    }
}
