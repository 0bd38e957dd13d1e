package app.bridge

interface LimitsSource {
    /**
     * The result is Any, so callers must cast it to the type they expect.
     */
    suspend fun loadLimits(url: String): Any
}
