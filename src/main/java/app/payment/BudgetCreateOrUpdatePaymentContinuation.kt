/*
 * Keeps the suspended state of BudgetRepositoryImpl.createOrUpdatePayment, with slots for a key, a
 * value, a Serializable payload and the repository. Whenever it resumes, it re-enters that method
 * with itself as the continuation. The suppressions let this public class extend the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import java.io.Serializable

/**
 * Names the suspending method and its file for coroutine stack traces.
 */
@DebugMetadata(
	c = "com.acmepay.android.data.repository.payment.BudgetRepositoryImpl",
	f = "BudgetRepositoryImpl.kt",
	l = [308, 351],
	m = "createOrUpdatePayment"
)
class BudgetCreateOrUpdatePaymentContinuation(
	val repository: BudgetRepositoryImpl,
	completion: ContinuationImpl?
) : ContinuationImpl(completion) {

	var savedKey: String? = null

	var savedValue: Any? = null

	var savedPayload: Serializable? = null

	var savedRepository: BudgetRepositoryImpl? = null

	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		labelBits = labelBits or Int.MIN_VALUE
		return repository.createOrUpdatePayment(null, null, null, null, this)
	}
}
