/*
 * Resumes SettingsRepositoryImpl.changeEmail after a suspension by handing this continuation back
 * to it. The suppression lets the class extend the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.qualeto.android.data.repository.settings.SettingsRepositoryImpl",
    f = "SettingsRepositoryImpl.kt",
    l = [77],
    m = "changeEmail"
)
class ChangeEmailContinuation(
    val repository: SettingsRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var receiver: SettingsRepositoryImpl? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the low bits and sets the sign bit, so a label of 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return repository.changeEmail(null, null, this)
    }
}
