/*
 * Pages a list of links for a positional paging source, fetching each page from the repository's
 * merchant filter in a coroutine and appending the results to the shared links list. Initial and
 * later loads both go through loadPage, which reports progress through stateCallback and failures
 * through resultCallback. A repeated initial load replays the list already held. The hasMore flag,
 * set from each successful response, decides whether another request is sent.
 */
package app.peltaria.datastore

import androidx.paging.PositionalDataSource
import androidx.paging.PositionalDataSource.LoadInitialCallback

import app.util.AppUtils.withMainContext
import app.crypto.result.Result
import app.paging.BaseDataSource
import app.paging.PageCallback
import app.peltaria.PeltariaDataSource

import com.qualeto.android.domain.entity.services.peltaria.AgentQrType
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.state.DataSourceState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PeltariaLinksDataSource(
    private val scope: CoroutineScope,
    private val links: MutableList<Link>,
    private val agentTypes: List<AgentQrType>?,
    private val repository: PeltariaDataSource,
    private val stateCallback: (DataSourceState) -> Unit,
    private val resultCallback: (Result<List<Link>>) -> Unit
) : BaseDataSource<Link>() {

    /**
     * Starts true so the first request always runs, then takes the second element of every
     * successful response pair.
     */
    private var hasMore: Boolean = true

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: LoadInitialCallback<Link>) {
        stateCallback(DataSourceState.INITIAL_LOADING)
        loadPage(params.pageSize, params.requestedStartPosition, loadCallback = callback)
    }

    override fun loadAfter(params: PositionalDataSource.LoadRangeParams, callback: PageCallback) {
        stateCallback(DataSourceState.LOADING)
        // The PageCallback is passed as initialCallback, which loadPage treats as the later-page
        // path.
        loadPage(params.loadSize, params.startPosition, initialCallback = callback)
    }

    private fun loadPage(
        limit: Int,
        offset: Int,
        initialCallback: PageCallback? = null,
        loadCallback: LoadInitialCallback<Link>? = null
    ) {
        // A repeated initial load is answered from the links already fetched
        if (loadCallback != null && links.isNotEmpty()) {
            // A copy is handed over at position 0, so later appends to links do not alter what
            // paging received.
            loadCallback.onResult(ArrayList(links), 0)
            stateCallback(DataSourceState.FINISH)
        } else {
            if (hasMore) {
                scope.launch {
                    val category =
                        if (agentTypes.isNullOrEmpty()) {
                            emptyMap()
                        } else {
                            // Every pair uses the key "type", so associate keeps only the last
                            // one, e.g. types A and B give {"type" to "b"}.
                            agentTypes.associate { Pair("type", it.name.lowercase()) }
                        }
                    @Suppress("UNCHECKED_CAST")
                    val result = repository.filterMerchants(
                        emptyMap(),
                        category,
                        offset,
                        limit
                    ) as Result<Pair<List<Link>, Boolean>>
                    if (result is Result.Success) {
                        hasMore = result.data.second
                        val links = this@PeltariaLinksDataSource.links
                        val list = result.data.first.map { link ->
                            link
                        }
                        // New items are appended to the shared list, which the next initial load
                        // replays.
                        links.addAll(list)
                        if (initialCallback != null) {
                            initialCallback.a(list)
                            // EMPTY is reported only for an empty later page.
                            if (list.isEmpty()) withMainContext { stateCallback(DataSourceState.EMPTY) }
                        }
                        if (loadCallback != null) {
                            // The initial page is placed at position 0 whatever start position was
                            // requested.
                            loadCallback.onResult(list, 0)
                            withMainContext {
                                stateCallback(
                                    if (list.isEmpty()) DataSourceState.INITIAL_EMPTY
                                    else DataSourceState.INITIAL_NOT_EMPTY
                                )
                            }
                        }
                    } else {
                        withMainContext {
                            // In this branch the result is not Success, so localResult is the
                            // original result passed on unchanged.
                            val localResult = when (result) {
                                is Result.Success -> Result.Success(result.data.first)
                                else -> result
                            }
                            @Suppress("UNCHECKED_CAST")
                            resultCallback(localResult as Result<List<Link>>)
                            stateCallback(DataSourceState.FINISH_WITH_ERROR)
                        }
                        // Returning skips the FINISH below, so a failed load ends in
                        // FINISH_WITH_ERROR.
                        return@launch
                    }

                    withMainContext { stateCallback(DataSourceState.FINISH) }
                }
            } else {
                // With no more pages, no request is made and the state goes straight to FINISH.
                stateCallback(DataSourceState.FINISH)
            }
        }
    }
}
