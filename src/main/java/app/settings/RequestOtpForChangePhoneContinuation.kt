/*
 * Resume point for SettingsRepositoryImpl.requestOtpForChangePhone: it records the resumed Result
 * and hands itself back to that method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.qualeto.android.data.repository.settings.SettingsRepositoryImpl",
    f = "SettingsRepositoryImpl.kt",
    l = [96],
    m = "requestOtpForChangePhone"
)
/**
 * completion is the caller's continuation, passed to ContinuationImpl, which resumes it once
 * requestOtpForChangePhone finishes.
 */
class RequestOtpForChangePhoneContinuation(
    val repository: SettingsRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var receiver: SettingsRepositoryImpl? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.requestOtpForChangePhone(null, this)
    }
}
