package app.bridge

import app.dispatch2.ActionDispatcher
import app.network2.ApiService

class OperationsSourceImpl(
    private val service: ApiService
) : OperationsSource {

    /**
     * Returns the getPagingFlow output directly, passing the dispatcher through untouched.
     */
    override suspend fun loadOperations(dispatcher: ActionDispatcher): Any = service.getPagingFlow(dispatcher)

}
