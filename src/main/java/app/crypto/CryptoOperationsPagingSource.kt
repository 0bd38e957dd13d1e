package app.crypto

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crypto.result.Result
import app.network.ApiService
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
            // Key of the page at the anchor: one past its prevKey, or its nextKey less its item
            // count. For example, nextKey 40 with 20 items gives 20.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.let { page -> page.nextKey?.minus(page.data.size) }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CryptoOperation> {
        val pageIndex = params.key ?: 0
        val pageSize = params.loadSize
        // Keys are item offsets, so a page starts at its key whatever its load size. Key 40
        // starts at item 40.
        val fromIndex = pageIndex
        val toIndex = fromIndex + pageSize
        // The whole page is already cached, so it is served without a request.
        if (operations.size >= toIndex) {
            return LoadResult.Page(
                data = operations.subList(fromIndex, toIndex.coerceAtMost(operations.size)),
                prevKey = null, nextKey = toIndex,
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
                nextKey = if (page.size >= pageSize) toIndex else null,
            )
        } ?: LoadResult.Error(Throwable())
    }

}
