package app.payment3

import An.c_2
import An.e_2

@e_2(
	c = "com.acmepay.android.data.repository.payment.RequisitesRepositoryImpl",
	f = "RequisitesRepositoryImpl.kt",
	l = [63],
	m = "commission"
)
class CommissionContinuation(
	val repository: RequisitesRepositoryImpl,
	completion: c_2?
) : c_2(completion) {

	var savedRepository: RequisitesRepositoryImpl? = null

	var result: Any? = null

	var labelBits = 0
	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// The sign bit marks a resume, so the call reuses this frame.
		labelBits = labelBits or Int.MIN_VALUE
		// All three leading arguments are null, and only this frame carries state.
		return repository.commission(null, null, null, this)
	}
}
