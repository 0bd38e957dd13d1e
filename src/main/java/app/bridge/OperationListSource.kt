package app.bridge

interface OperationListSource {
    /**
     * Returns Any because the implementation can hand back two different result shapes.
     */
    suspend fun loadOperations(): Any
}
