package app.coroutine

import An.g_2
import tn.k_2
import yn.d_2

class ResultSuspendLambda(continuation: d_2<Any?>) : g_2(continuation) {

    /**
     * Holds no label, so every resume takes this single pass-through path.
     */
    override fun invokeSuspend(result: Any?): Any? {
        k_2.a(result)
        return result
    }
}
