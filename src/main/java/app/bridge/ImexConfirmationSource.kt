package app.bridge

interface ImexConfirmationSource {
    /**
     * Takes a confirmation code as a string and returns an untyped result.
     */
    suspend fun confirmImex(code: String): Any
}
