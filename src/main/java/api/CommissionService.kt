package api

/**
 * Both calls return Any?, so callers must cast the result themselves.
 */
interface CommissionService {
    suspend fun getCommission(currency: String): Any?
    suspend fun getCommissionToken(currency: String): Any?
}
