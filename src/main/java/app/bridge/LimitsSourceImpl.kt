package app.bridge

import app.network2.ApiService

class LimitsSourceImpl(
    private val service: ApiService
) : LimitsSource {

    /**
     * Passes the url straight to downloadFile, with no checking or result mapping.
     */
    override suspend fun loadLimits(url: String): Any = service.downloadFile(url)

}
