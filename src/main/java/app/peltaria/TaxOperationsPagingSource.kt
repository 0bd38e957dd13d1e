/*
 * Loads a service account's operations through BankAccountRepository.getOperations, keyed by
 * offset, reports each step through the callbacks and appends every loaded row to the shared
 * operations list. The callbacks run in load order: a loading state first, then, on the first
 * page, the rows and an initial empty or not-empty state. Any failure ends the list with an empty
 * last page instead of an error result.
 */
package app.peltaria

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crypto.result.Result
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState

/**
 * Pages of the service account's outgoing operations (direction 1), offset-keyed; no account gives
 * an empty list. Loaded rows are added to [operations].
 */
class TaxOperationsPagingSource(
    private val accounts: BankAccountRepository,
    private val accountId: String?,
    private val operations: MutableList<Any>,
    private val onStateChanged: (DataSourceState) -> Unit,
    private val onInitialError: (Result<*>) -> Unit,
    private val onTopResult: (List<Operation>) -> Unit
) : PagingSource<Int, Operation>() {

    /**
     * With no refresh key, an invalidation starts again from offset 0, and the first-page
     * callbacks fire again.
     */
    override fun getRefreshKey(state: PagingState<Int, Operation>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Operation> {
        val offset = params.key ?: 0
        val initial = offset == 0
        onStateChanged(if (initial) DataSourceState.INITIAL_LOADING else DataSourceState.LOADING)
        if (accountId == null) {
            onStateChanged(DataSourceState.INITIAL_EMPTY)
            return LoadResult.Page(emptyList(), null, null)
        }
        return when (val result = accounts.getOperations(accountId, params.loadSize, offset, 1, null)) {
            is Result.Success -> {
                val page = result.data.second
                operations.addAll(page)
                if (initial) {
                    onTopResult(page)
                    onStateChanged(if (page.isEmpty()) DataSourceState.INITIAL_EMPTY else DataSourceState.INITIAL_NOT_EMPTY)
                } else {
                    onStateChanged(if (page.isEmpty()) DataSourceState.EMPTY else DataSourceState.FINISH)
                }
                // A short page ends the list; otherwise the next key moves past the rows received.
                // For example, offset 0 with loadSize 60 and 60 rows gives key 60; then 12 rows
                // for a loadSize of 20 ends it.
                LoadResult.Page(page, null, if (page.size < params.loadSize) null else offset + page.size)
            }
            else -> {
                // Only a failed first page reaches onInitialError; later failures only report
                // FINISH_WITH_ERROR.
                if (initial) onInitialError(result)
                onStateChanged(DataSourceState.FINISH_WITH_ERROR)
                LoadResult.Page(emptyList(), null, null)
            }
        }
    }
}
