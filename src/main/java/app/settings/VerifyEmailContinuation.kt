/*
 * Continuation for SettingsRepositoryImpl.verifyEmail, re-entering it with itself each time the
 * suspended call it awaited completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.qualeto.android.data.repository.settings.SettingsRepositoryImpl",
    f = "SettingsRepositoryImpl.kt",
    l = [65],
    m = "verifyEmail"
)
class VerifyEmailContinuation(
    val repository: SettingsRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var receiver: SettingsRepositoryImpl? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before the call so the Result is already in this field when verifyEmail runs.
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.verifyEmail(null, null, this)
    }
}
