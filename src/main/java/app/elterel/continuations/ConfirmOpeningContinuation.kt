/*
 * Continuation for confirmOpening: stores the resumed value, sets label's high bit, and restarts
 * confirmOpening with null arguments and itself, returning whatever that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.elterel.continuations

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConfirmOpeningContinuation(
    private val repository: AdditionalAccountRepositoryImpl,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var repositoryField: AdditionalAccountRepositoryImpl? = null
    var result_: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        result_ = result
        // OR is idempotent, so repeated resumes leave the bit set without altering the lower bits.
        label = label or Int.MIN_VALUE
        return repository.confirmOpening(null, null, this)
    }
}
