package app.crypto

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crypto.result.Result
import app.network2.ApiService
import com.qualeto.android.domain.entity.crypto.CryptoOperation

/**
 * Pages forward only, because prevKey is always null. Pages already held in the shared operations
 * list are served from it; other pages are fetched and appended to it.
 */
class CryptoOperationsPagingSource(
    private val operations: MutableList<CryptoOperation>,
    private val repository: ApiService,
    private val onPageLoaded: (Any?) -> Any?,
) : PagingSource<Int, CryptoOperation>() {
    override fun getRefreshKey( state: PagingState<Int, CryptoOperation>,): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Key of the page at the anchor: one past its prevKey, or one before its nextKey. For
            // example, prevKey 2 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CryptoOperation> {
        val pageIndex = params.key ?: 0
        val pageSize = params.loadSize
        // Keys are page indexes, so the offset scales by load size. Page 2 with a size of 20
        // starts at 40.
        val fromIndex = pageIndex * pageSize
        val toIndex = fromIndex + pageSize
        // The whole page is already cached, so it is served without a request.
        if (operations.size >= toIndex) {
            return LoadResult.Page(
                data = operations.subList(fromIndex, toIndex.coerceAtMost(operations.size)),
                prevKey = null, nextKey = if (toIndex < operations.size) pageIndex + 1 else null,
            )
        }

        // Reached only when the cache does not cover this page.
        val result = repository.loadTransactions(pageSize, fromIndex)
        // A success appends its items to the shared cache. Any other result is dispatched and
        // yields no page.
        val page: List<CryptoOperation>? = when (result) {
            is Result.Success2<*> -> (result.data as List<CryptoOperation>).also(operations::addAll)
            else -> null.also { onPageLoaded(result) }
        }
        // A page shorter than requested ends paging, so nextKey is null. A failed load becomes
        // LoadResult.Error.
        return page?.let {
            LoadResult.Page(
                data = page, prevKey = null,
                nextKey = if (page.size >= pageSize) pageIndex + 1 else null,
            )
        } ?: LoadResult.Error(Throwable())
    }

}
