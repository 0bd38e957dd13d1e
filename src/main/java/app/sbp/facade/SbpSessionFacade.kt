package app.sbp.facade

/**
 * Both calls return a non-null Any whose type callers must check.
 */
interface SbpSessionFacade {
    suspend fun loadSessionStatus(status: String): Any

    suspend fun updateSessionStatus(state: String, enabled: Boolean): Any
}
