package app.payment3

import An.c_2
import An.e_2

@e_2(
	c = "com.acmepay.android.data.repository.payment.BudgetRepositoryImpl",
	f = "BudgetRepositoryImpl.kt",
	l = [115, 122],
	m = "receiver"
)
class ReceiverContinuation(
	val repository: BudgetRepositoryImpl,
	completion: c_2?
) : c_2(completion) {

	/**
	 * Two values are kept across the pause. There is no saved repository field here.
	 */
	var savedFirst: Any? = null

	var savedSecond: Any? = null

	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// The sign bit marks a resume so that this frame is reused.
		labelBits = labelBits or Int.MIN_VALUE
		return repository.receiver(null, this)
	}
}
