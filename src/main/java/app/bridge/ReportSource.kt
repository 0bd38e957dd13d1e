package app.bridge

interface ReportSource {
    /**
     * Keyed by a phone number string. Returns Any for callers to cast.
     */
    suspend fun loadReport(phone: String): Any
}
