package remote

/**
 * A suspendable call.
 */
interface SuspendCall {
    /**
     * The return type is Any, so callers must cast the result themselves.
     */
    suspend fun execute(): Any
}
