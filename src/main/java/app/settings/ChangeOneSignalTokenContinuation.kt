/*
 * Continuation that re-enters SettingsRepositoryImpl.changeOneSignalToken whenever the coroutine
 * is resumed, carrying its result and its progress label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Supplies the class, file, line and method shown for this frame in coroutine stack traces.
 */
@DebugMetadata(
    c = "com.qualeto.android.data.repository.settings.SettingsRepositoryImpl",
    f = "SettingsRepositoryImpl.kt",
    l = [28],
    m = "changeOneSignalToken"
)
class ChangeOneSignalTokenContinuation(
    val repository: SettingsRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var receiver: SettingsRepositoryImpl? = null
    /**
     * Stores the Result itself, success or failure alike.
     */
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.changeOneSignalToken(null, this)
    }
}
