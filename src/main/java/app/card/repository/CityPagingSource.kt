/*
 * Loads city search results page by page into a positional paging list, fetching each page in a
 * coroutine from the remote source. Initial loads report LOADING and then FINISH. Each fetched
 * page is added to the shared city list, and later initial loads replay that list without a
 * network call. Cities whose names repeat within a page get their dirty flag set, and failed
 * results go to the collector.
 */
package app.card.repository

import androidx.paging.PositionalDataSource
import app.crypto.result.Result
import app.order.CityDetail
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CityPagingSource(
    private val cities: MutableList<CityDetail>,
    private val query: String?,
    private val scope: CoroutineScope,
    private val repository: CardIssueRemoteSource,
    private val stateListener: (DataSourceState) -> Unit,
    private val errorHandler: CitySearchCollector
) : PositionalDataSource<CityDetail>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<CityDetail>) {
        stateListener(DataSourceState.LOADING)
        fetchPage(
            params.requestedStartPosition,
            params.pageSize,
            null,
            callback
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<CityDetail>) {
        // Ranges starting inside the first page are not requested again
        if (params.startPosition == 0 || params.startPosition >= params.loadSize) {
            fetchPage(params.startPosition, params.loadSize, callback, null)
        }
    }

    private fun fetchPage(
        startPosition: Int,
        loadSize: Int,
        rangeCallback: LoadRangeCallback<CityDetail>?,
        initialCallback: LoadInitialCallback<CityDetail>?
    ) {
        // When the cache is not empty, the initial load gets a copy of every cached city at
        // position 0, and no request is made.
        if (initialCallback != null && cities.isNotEmpty()) {
            initialCallback.onResult(ArrayList(cities), 0)

            stateListener(DataSourceState.FINISH)
            return
        }

        scope.launch {
            val result = repository.fetchCardLimits(
                query.orEmpty(),
                loadSize,
                startPosition
            )

            // FINISH is sent before the result is checked, so it follows both successes and
            // errors.
            stateListener(DataSourceState.FINISH)

            when (result) {
                is Result.Success -> {
                    // A null city list leaves both callbacks uncalled.
                    result.data.cities?.let { items ->
                        // Mark cities that share a name with another city
                        items.groupBy { it.name }
                            .values.filter { it.size > 1 }
                            .forEach { group ->
                                group.forEach { it.dirty = true }
                            }

                        cities.addAll(items)
                        rangeCallback?.onResult(items)
                        if (initialCallback != null) {
                            initialCallback.onResult(items, 0)
                            if (items.isEmpty()) {
                                stateListener(DataSourceState.INITIAL_EMPTY)
                            }
                        }
                    }
                }

                else -> errorHandler(result)
            }
        }
    }
}
