package app.bridge

import app.dispatch2.ActionDispatcher

interface OperationsSource {
    /**
     * The dispatcher is handed to the service and is not used by this layer itself.
     */
    suspend fun loadOperations(dispatcher: ActionDispatcher): Any
}
