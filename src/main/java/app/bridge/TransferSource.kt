package app.bridge

interface TransferSource {
    /**
     * Takes no parameters. The caller must cast the returned Any.
     */
    suspend fun loadTransfer(): Any
}
