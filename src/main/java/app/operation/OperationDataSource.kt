/*
 * Serves a paging list of operations and keeps every fetched page in a mutable list passed in by
 * the caller. Initial and range loads both go through loadPage. When that list has items, loadPage
 * answers an initial load from it. Otherwise it launches a coroutine in the given scope that calls
 * clientOperations. Fetched items are appended to the list, handed to the waiting paging callback,
 * and reported through the state, data and error listeners.
 */
package app.operation

import androidx.paging.PositionalDataSource
import androidx.paging.PositionalDataSource.LoadInitialCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.crypto.result.Result
import app.operations.api.OperationsApi
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OperationDataSource(
    private val operations: MutableList<Operation>,
    private val token: String?,
    private val cursor: String?,
    private val scope: CoroutineScope,
    private val remoteSource: OperationsApi,
    private val stateListener: (DataSourceState) -> Unit,
    private val errorListener: (Result<*>) -> Unit,
    private val dataListener: (data: List<Operation>) -> Unit
) : PositionalDataSource<Operation>() {

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: LoadInitialCallback<Operation>) {
        loadPage(params.pageSize, params.requestedStartPosition, pageCallback = callback)
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<Operation>) {
        // Only range loads report LOADING before fetching.
        stateListener.invoke(DataSourceState.LOADING)
        loadPage(params.loadSize, params.startPosition, callback)
    }

    /**
     * initialCallback carries the range callback and pageCallback carries the initial one;
     * whichever is non-null decides which branch below answers the pager.
     */
    private fun loadPage(
        position: Int,
        size: Int,
        initialCallback: PositionalDataSource.LoadRangeCallback<Operation>? = null,
        pageCallback: LoadInitialCallback<Operation>? = null
    ) {
        val stateListener = stateListener
        val operations = operations
        if (token == null) {
            // Without a token, an initial load ends with an empty list, while a range load returns
            // without calling its callback.
            pageCallback?.onResult(emptyList(), 0)
            return
        }

        // Serve cached operations for the initial page when available.
        if (pageCallback != null && operations.isNotEmpty()) {
            // A copy is delivered, so later addAll calls on the shared list don't change this
            // page.
            pageCallback.onResult(ArrayList(operations), 0)
            if (operations.size == 0) {
                stateListener.invoke(DataSourceState.INITIAL_EMPTY)
            } else {
                stateListener.invoke(DataSourceState.INITIAL_NOT_EMPTY)
            }
            stateListener.invoke(DataSourceState.FINISH_CACHE)
            return
        }

        val loadCallback = initialCallback
        val initialLoadCallback = pageCallback
        scope.launch {
            // A null cursor is sent as an empty string.
            when (val result = remoteSource.clientOperations(token, position, size, null, cursor ?: "")) {
                is Result.Success -> {
                    val data = result.data.second
                    // If the response has no list, no callback runs and no state is emitted.
                    if (data != null) {
                        val operationList = data
                        // Appending here means a later initial load is served from memory; for
                        // example, two fetched pages of 20 leave 40 items cached.
                        operations.addAll(operationList)
                        if (operationList.isNotEmpty()) {
                            // dataListener receives the whole shared list, not just this page.
                            dataListener.invoke(operations)
                        }
                        if (loadCallback != null) {
                            loadCallback.onResult(operationList)
                            if (operationList.isEmpty()) {
                                stateListener.invoke(DataSourceState.EMPTY)
                            }
                        }
                        if (initialLoadCallback != null) {
                            initialLoadCallback.onResult(operationList, 0)
                            if (operationList.isEmpty()) {
                                stateListener.invoke(DataSourceState.INITIAL_EMPTY)
                            } else {
                                stateListener.invoke(DataSourceState.INITIAL_NOT_EMPTY)
                            }
                        }
                        // Only FINISH and the error path switch to the main dispatcher; the
                        // earlier listener calls run on the scope's dispatcher.
                        withContext(Dispatchers.Main) {
                            stateListener.invoke(DataSourceState.FINISH)
                        }
                    }
                }

                else -> {
                    // Any non-Success result goes to errorListener unchanged, and no paging
                    // callback is called.
                    withContext(Dispatchers.Main) {
                        errorListener.invoke(result)
                        stateListener.invoke(DataSourceState.FINISH_WITH_ERROR)
                    }
                }
            }
        }
    }
}
