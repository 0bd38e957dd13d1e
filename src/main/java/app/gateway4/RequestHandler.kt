package app.gateway4

interface RequestHandler {
    /**
     * Suspends to fetch data for one transaction id; the result type is Any.
     */
    suspend fun request(
        transactionId: String,
    ): Any
}
