package app.coroutine

import An.c_2
import tn.k_2
import yn.d_2
import yn.f_2

class ResultContinuation(continuation: d_2<Any?>, context: f_2) : c_2(continuation, context) {

    /**
     * Holds no label, so every resume takes this single pass-through path.
     */
    override fun invokeSuspend(result: Any?): Any? {
        k_2.a(result)
        return result
    }
}
