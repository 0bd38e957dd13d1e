package app.coroutine

import An.g_2
import kotlin.jvm.internal.G_2
import tn.k_2
import yn.d_2

class BlockSuspendLambda(
    val block: Function2<Any?, Any?, Any?>,
    val receiver: Any?,
    continuation: d_2<Any?>,
) : g_2(continuation) {

    /**
     * 0 before the first resume, 1 once the block has run, 2 once finished; any resume after that
     * throws.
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
        // Set before the block runs so that a resume after the block suspends takes the
        // pass-through branch.
        this.label = 1
        k_2.a(result)
        val block = this.block
        G_2.d(2, block)
        return block.invoke(receiver, this)
    }
}
