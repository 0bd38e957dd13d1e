package app.ors.forwarders

import app.crypto.result.Result
import booking.CompanyOpening

/**
 * Looks a company up by its tax number for the opening.
 */
interface Fetcher {
    suspend fun fetch(inn: String): Result<CompanyOpening>
}
