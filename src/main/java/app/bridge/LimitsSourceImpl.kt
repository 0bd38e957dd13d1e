/*
 * Passes the id to ApiService.downloadFile. The returned stream is not closed here, so the caller
 * owns it.
 */
package app.bridge

import app.crypto.result.Result
import java.io.InputStream
import app.network.ApiService

class LimitsSourceImpl(
    private val service: ApiService
) : LimitsSource {

    override suspend fun loadLimits(url: String): Result<Pair<InputStream, Map<String, String>>> = service.downloadFile(url)

}
