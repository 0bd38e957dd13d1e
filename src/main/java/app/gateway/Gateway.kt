package app.gateway

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every call returns an untyped result that callers must cast themselves.
 */
interface Gateway {
    fun observeState(): MutableStateFlow<*>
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
