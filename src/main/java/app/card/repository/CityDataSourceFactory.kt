/*
 * Supplies the paging library with city data sources for one search query, handing each new source
 * the same mutable city list, coroutine scope, remote source and callbacks.
 */
package app.card.repository

import androidx.paging.DataSource
import app.order.CityDetail
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import kotlinx.coroutines.CoroutineScope

class CityDataSourceFactory(
    private val cities: MutableList<CityDetail>,
    private val query: String?,
    private val scope: CoroutineScope,
    private val repository: CardIssueRemoteSource,
    private val stateListener: (DataSourceState) -> Unit,
    private val errorHandler: CitySearchCollector
) : DataSource.Factory<Int, CityDetail>() {

    /**
     * Every source gets the same list, so a source created after an invalidation serves the cached
     * cities on its initial load.
     */
    override fun create(): DataSource<Int, CityDetail> {
        return CityPagingSource(
            cities,
            query,
            scope,
            repository,
            stateListener,
            errorHandler
        )
    }
}
