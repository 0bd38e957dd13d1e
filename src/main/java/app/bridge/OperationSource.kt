package app.bridge

interface OperationSource {
    /**
     * Takes a code string and returns an untyped result to cast.
     */
    suspend fun loadOperation(code: String): Any
}
