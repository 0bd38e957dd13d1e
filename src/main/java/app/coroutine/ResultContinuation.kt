/*
 * Continuation with its own coroutine context whose resume step only returns the delivered value
 * or rethrows the failure it carries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ResultContinuation(continuation: Continuation<Any?>, context: CoroutineContext) : ContinuationImpl(continuation, context) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
