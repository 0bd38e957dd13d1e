package app.bridge

import app.network2.ApiService

class AuthDescriptionSourceImpl(
    private val service: ApiService
) : AuthDescriptionSource {

    /**
     * Delegates straight to loadSettings. Service errors propagate to the caller unchanged.
     */
    override suspend fun loadAuthDescription(): Any = service.loadSettings()

}
