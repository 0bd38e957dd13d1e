/*
 * Sends the list of file ids to ApiService.removeFavorites and returns its Result unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService

class LimitsListSourceImpl(
    private val service: ApiService
) : LimitsListSource {

    override suspend fun loadLimitsList(ids: List<String>): Result<Unit> = service.removeFavorites(ids)

}
