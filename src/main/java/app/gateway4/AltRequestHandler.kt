package app.gateway4

interface AltRequestHandler {
    /**
     * Same signature as RequestHandler, but a separate, non-interchangeable type.
     */
    suspend fun request(
        transactionId: String,
    ): Any?
}
