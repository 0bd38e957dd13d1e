/*
 * Resume point for SettingsRepositoryImpl.changePhone, which it re-enters with itself as the
 * continuation once the awaited call finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.qualeto.android.data.repository.settings.SettingsRepositoryImpl",
    f = "SettingsRepositoryImpl.kt",
    l = [107],
    m = "changePhone"
)
class ChangePhoneContinuation(
    val repository: SettingsRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var receiver: SettingsRepositoryImpl? = null
    var result: Any? = null
    /**
     * Step index within changePhone; it starts at 0 and only gains its sign bit here.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.changePhone(null, null, this)
    }
}
