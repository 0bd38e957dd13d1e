package app.payment3

import An.c_2
import An.e_2

@e_2(
	c = "com.acmepay.android.data.repository.payment.RequisitesRepositoryImpl",
	f = "RequisitesRepositoryImpl.kt",
	l = [181],
	m = "searchReceiver"
)
class SearchReceiverContinuation(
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
		// Only this frame is passed, and the other argument is null.
		return repository.searchReceiver(null, this)
	}
}
