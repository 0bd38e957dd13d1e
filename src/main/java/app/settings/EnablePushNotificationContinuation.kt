/*
 * Continuation that re-enters SettingsRepositoryImpl.enablePushNotification on each resume, with
 * the awaited Result stored in its result field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.qualeto.android.data.repository.settings.SettingsRepositoryImpl",
    f = "SettingsRepositoryImpl.kt",
    l = [38],
    m = "enablePushNotification"
)
class EnablePushNotificationContinuation(
    val repository: SettingsRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var receiver: SettingsRepositoryImpl? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The or keeps any label bits already set, so a label of 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        return repository.enablePushNotification(false, this)
    }
}
