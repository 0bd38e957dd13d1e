/*
 * Continuation for SettingsRepositoryImpl.changePassword: each resume saves the result, marks the
 * label and calls changePassword again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.qualeto.android.data.repository.settings.SettingsRepositoryImpl",
    f = "SettingsRepositoryImpl.kt",
    l = [54],
    m = "changePassword"
)
class ChangePasswordContinuation(
    val repository: SettingsRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var receiver: SettingsRepositoryImpl? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Returns whatever changePassword returns. That is the suspension marker if it suspends
        // again, or its final value otherwise.
        return repository.changePassword(null, this)
    }
}
