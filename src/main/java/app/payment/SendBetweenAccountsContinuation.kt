/*
 * Suspended state of PaymentRepositoryImpl.sendBetweenAccounts. Each resume records the result,
 * sets the top bit of labelBits and re-enters sendBetweenAccounts. The suppressions let it extend
 * the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
	c = "com.acmepay.android.data.repository.payment.PaymentRepositoryImpl",
	f = "PaymentRepositoryImpl.kt",
	l = [127],
	m = "sendBetweenAccounts"
)
class SendBetweenAccountsContinuation(
	val repository: PaymentRepositoryImpl,
	completion: ContinuationImpl?
) : ContinuationImpl(completion) {

	var savedRepository: PaymentRepositoryImpl? = null

	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		labelBits = labelBits or Int.MIN_VALUE
		// The continuation is the first of eight arguments, and the seven after it are null.
		return repository.sendBetweenAccounts(
			this, null,
			null, null, null, null, null, null
		)
	}
}
