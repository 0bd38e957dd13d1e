/*
 * Feeds a positional paged list with an account's operations, fetched page by page from
 * BankAccountRepository in the given scope and appended to the shared operations list. loadInitial
 * and loadRange both go through loadOperations. The initial load serves the cached list when it
 * already holds items, and otherwise fetches. Initial pages start with the total count when it is
 * positive, so the list mixes an Int with operations. Progress, errors and the growing list are
 * reported through stateCallback, resultCallback and updateCallback.
 */
package app.operations2

import androidx.paging.PositionalDataSource
import androidx.paging.PositionalDataSource.LoadInitialCallback
import app.crypto.result.Result
import app.util.AppUtils
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OperationDataSource(
        val operations: MutableList<Operation>,
        val accountId: String?,
        val categoryId: Int?,
        val scope: CoroutineScope,
        val operationsRepository: BankAccountRepository,
        val stateCallback: (DataSourceState) -> Unit,
        val resultCallback: (Result<*>) -> Unit,
        val updateCallback: (List<Operation>) -> Unit
) : PositionalDataSource<Any>() {

    /**
     * Total from the last successful fetch; it stays 0 until then, so a cache hit before any fetch
     * gets no count row.
     */
    var totalCount: Int = 0

    /**
     * Callers pass one callback each: loadRange passes initialCallback, which is a range callback
     * despite its name, and loadInitial passes pageCallback.
     */
    private fun loadOperations(startPosition: Int, pageSize: Int, initialCallback: PositionalDataSource.LoadRangeCallback<Any>? = null, pageCallback: LoadInitialCallback<Any>? = null) {
        // With no account, an initial load gets an empty list with total 0, and a range load gets
        // no result at all.
        if (accountId == null) {
            pageCallback?.onResult(emptyList(), 0)
            return
        }

        // Serve cached operations without hitting the repository again
        if (pageCallback != null && operations.isNotEmpty()) {
            if (operations.size == 0) {
                stateCallback.invoke(DataSourceState.INITIAL_EMPTY)
            } else {
                stateCallback.invoke(DataSourceState.INITIAL_NOT_EMPTY)
            }
            // For example, totalCount 12 and three cached operations give [12, op1, op2, op3],
            // reported from position 0.
            val totals = mutableListOf<Any>()
            if (totalCount > 0) {
                totals.add(totalCount)
            }
            totals.addAll(operations)
            pageCallback.onResult(totals, 0)
            stateCallback.invoke(DataSourceState.FINISH_CACHE)
            return
        }

        scope.launch {
                val loadResult = operationsRepository.getOperations(accountId, startPosition, pageSize, categoryId, null)
                if (loadResult is Result.Success) {
                    // The pair's first value is the total count, with null read as 0; its second
                    // value is the page of operations.
                    totalCount = loadResult.data.first ?: 0
                    loadResult.data.second?.let { items ->
                        operations.addAll(items)

                        if (items.isNotEmpty()) {
                            updateCallback.invoke(operations)
                        }

                        initialCallback?.let {
                            it.onResult(items)
                            if (items.isEmpty()) {
                                stateCallback(DataSourceState.EMPTY)
                            }
                        }

                        pageCallback?.let {
                            val totals = mutableListOf<Any>()
                            if (totalCount > 0) {
                                totals.add(totalCount)
                            }
                            totals.addAll(items)
                            it.onResult(totals, 0)
                            if (items.isEmpty()) {
                                stateCallback.invoke(DataSourceState.INITIAL_EMPTY)
                            } else {
                                stateCallback.invoke(DataSourceState.INITIAL_NOT_EMPTY)
                            }
                        }

                        // FINISH is posted on the main context after the page is delivered; when
                        // second is null, no callback runs.
                        AppUtils.withMainContext {
                            stateCallback.invoke(DataSourceState.FINISH)
                        }
                    }
                } else {
                    AppUtils.withMainContext {
                        resultCallback.invoke(loadResult)
                        stateCallback.invoke(DataSourceState.FINISH_WITH_ERROR)
                    }
                }
        }
    }

    override fun loadInitial(
            params: PositionalDataSource.LoadInitialParams,
            args: LoadInitialCallback<Any>
    ) {
        // params.pageSize is passed as the start position and params.requestedStartPosition as the
        // page size.
        loadOperations(params.pageSize, params.requestedStartPosition, pageCallback = args)
    }

    override fun loadRange(
            params: PositionalDataSource.LoadRangeParams,
            initialCallback: PositionalDataSource.LoadRangeCallback<Any>
    ) {
        // LOADING is reported before each range fetch starts.
        stateCallback.invoke(DataSourceState.LOADING)
        loadOperations(params.loadSize, params.startPosition, initialCallback = initialCallback)
    }
}
