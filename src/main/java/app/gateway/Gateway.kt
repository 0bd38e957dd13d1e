package app.gateway

import To.l0_2

/**
 * Every call returns an untyped result that callers must cast themselves.
 */
interface Gateway {
    fun observeState(): l0_2<*>
    suspend fun requestCode(phone: String): Any?
    suspend fun fetchProfile(): Any?
    suspend fun createOrder(
        quoteId: String,
        method: String,
        amount: Int?,
        idsSized: List<*>,
        conditionsKey: String,
        rate: Double?
    ): Any?
}
