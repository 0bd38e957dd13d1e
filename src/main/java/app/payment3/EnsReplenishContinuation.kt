package app.payment3

import An.c_2
import An.e_2

@e_2(
	c = "com.acmepay.android.data.repository.payment.BudgetRepositoryImpl",
	f = "BudgetRepositoryImpl.kt",
	l = [96],
	m = "ensReplenish"
)
class EnsReplenishContinuation(
	val repository: BudgetRepositoryImpl,
	completion: c_2?
) : c_2(completion) {

	var savedRepository: BudgetRepositoryImpl? = null

	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// The sign bit marks a resume, so the call reuses this frame.
		labelBits = labelBits or Int.MIN_VALUE
		// Here the frame comes first, followed by four null arguments.
		return repository.ensReplenish(this, null, null, null, null)
	}
}
