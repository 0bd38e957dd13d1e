/*
 * Restricted continuation with no context of its own; resuming it returns the delivered value or
 * rethrows the carried exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.Continuation

class ResultSuspendLambda(continuation: Continuation<Any?>) : RestrictedContinuationImpl(continuation) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
