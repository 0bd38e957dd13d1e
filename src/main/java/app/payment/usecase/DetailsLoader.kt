package app.payment.usecase

import app.crypto.result.Result
import app.payment.Bank

/**
 * Looks banks up by BIC or name.
 */
interface DetailsLoader {
    suspend fun searchBanks(query: String): Result<List<Bank>>
}
