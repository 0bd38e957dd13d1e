package app.bridge

interface LimitsListSource {
    /**
     * The star-projected list accepts items of any element type.
     */
    suspend fun loadLimitsList(items: List<*>): Any
}
