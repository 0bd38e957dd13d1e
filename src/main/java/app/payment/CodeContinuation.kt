/*
 * Resumption frame for RequisitesRepositoryImpl.code. invokeSuspend keeps the result, ORs
 * Int.MIN_VALUE into labelBits and calls code again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
	c = "com.acmepay.android.data.repository.payment.RequisitesRepositoryImpl",
	f = "RequisitesRepositoryImpl.kt",
	l = [123, 132],
	m = "code"
)
class CodeContinuation(
	val repository: RequisitesRepositoryImpl,
	completion: ContinuationImpl?
) : ContinuationImpl(completion) {

	var savedRepository: RequisitesRepositoryImpl? = null

	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		labelBits = labelBits or Int.MIN_VALUE
		// Four nulls and false fill the other parameters, and the frame goes last.
		return repository.code(null, null, null, null, false, this)
	}
}
