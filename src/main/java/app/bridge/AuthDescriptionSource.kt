package app.bridge

interface AuthDescriptionSource {
    /**
     * Takes no arguments. The untyped result leaves interpretation to the caller.
     */
    suspend fun loadAuthDescription(): Any
}
