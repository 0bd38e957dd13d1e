package app.remote.config

import app.http.HttpStatusException

interface RemoteParamsSource {

    /**
     * Kotlin does not force callers to catch HttpStatusException, so they must handle it
     * themselves.
     */
    @Throws(HttpStatusException::class)
    suspend fun fetchParams(
        projectId: String,
        appId: String
    ): RemoteParams
}
