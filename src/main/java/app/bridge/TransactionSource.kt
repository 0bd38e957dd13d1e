package app.bridge

interface TransactionSource {
    /**
     * Takes no arguments. Callers must cast the returned Any themselves.
     */
    suspend fun loadTransaction(): Any
}
