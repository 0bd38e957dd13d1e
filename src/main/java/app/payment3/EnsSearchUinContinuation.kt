package app.payment3

import An.c_2
import An.e_2

@e_2(
	c = "com.acmepay.android.data.repository.payment.BudgetRepositoryImpl",
	f = "BudgetRepositoryImpl.kt",
	l = [65],
	m = "ensSearchUin"
)
class EnsSearchUinContinuation(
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
		// Both leading arguments are null, and only this frame carries state.
		return repository.ensSearchUin(null, null, this)
	}
}
