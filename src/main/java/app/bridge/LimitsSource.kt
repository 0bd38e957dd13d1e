package app.bridge

import app.crypto.result.Result
import java.io.InputStream

interface LimitsSource {
    /**
     * Downloads a file by its id: its stream and the response headers.
     */
    suspend fun loadLimits(url: String): Result<Pair<InputStream, Map<String, String>>>
}
