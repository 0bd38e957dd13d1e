package app.payment3

import An.c_2
import An.e_2

@e_2(
	c = "com.acmepay.android.data.repository.payment.BudgetRepositoryImpl",
	f = "BudgetRepositoryImpl.kt",
	l = [192],
	m = "validate"
)
class BudgetValidateContinuation(
	val repository: BudgetRepositoryImpl,
	completion: c_2?
) : c_2(completion) {

	var savedRepository: BudgetRepositoryImpl? = null

	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// The sign bit marks a resume so that this frame is reused.
		labelBits = labelBits or Int.MIN_VALUE
		// Only this frame is passed, and the other argument is null.
		return repository.validate(null, this)
	}
}
