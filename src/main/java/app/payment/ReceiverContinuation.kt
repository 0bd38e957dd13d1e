/*
 * State of BudgetRepositoryImpl.receiver while it is suspended, with two untyped slots, savedFirst
 * and savedSecond, and no repository slot. Resuming saves the result, flags labelBits and
 * re-enters receiver with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
	c = "com.acmepay.android.data.repository.payment.BudgetRepositoryImpl",
	f = "BudgetRepositoryImpl.kt",
	l = [115, 122],
	m = "receiver"
)
class ReceiverContinuation(
	val repository: BudgetRepositoryImpl,
	completion: ContinuationImpl?
) : ContinuationImpl(completion) {

	var savedFirst: Any? = null

	var savedSecond: Any? = null

	/**
	 * Holds the Result wrapper from the latest resume.
	 */
	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		labelBits = labelBits or Int.MIN_VALUE
		return repository.receiver(null, this)
	}
}
