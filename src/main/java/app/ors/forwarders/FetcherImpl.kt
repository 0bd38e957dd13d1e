/*
 * Passes the tax number to BankApi.deleteCard and returns the CompanyOpening result it gives.
 */
package app.ors.forwarders

import app.crypto.result.Result
import app.remote.BankApi
import booking.CompanyOpening

class FetcherImpl(private val repository: BankApi) : Fetcher {
    override suspend fun fetch(inn: String): Result<CompanyOpening> = repository.deleteCard(inn)
}
