/*
 * Keeps the state of PaymentRepositoryImpl.multipleSign while it is suspended. invokeSuspend
 * stores the result, flags labelBits and re-enters multipleSign with two nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Identifies multipleSign and its file for the coroutine runtime's stack traces.
 */
@DebugMetadata(
	c = "com.acmepay.android.data.repository.payment.PaymentRepositoryImpl",
	f = "PaymentRepositoryImpl.kt",
	l = [166],
	m = "multipleSign"
)
class MultipleSignContinuation(
	val repository: PaymentRepositoryImpl,
	completion: ContinuationImpl?
) : ContinuationImpl(completion) {

	var savedRepository: PaymentRepositoryImpl? = null

	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		labelBits = labelBits or Int.MIN_VALUE
		return repository.multipleSign(null, null, this)
	}
}
