/*
 * Builds a new PeltariaLinksDataSource for the paging library on every create() call, handing each
 * one the same scope, link types, repository, callbacks and single cache list, so all sources made
 * over time share that one list instance.
 */
package app.peltaria.datastore

import kotlinx.coroutines.CoroutineScope
import com.qualeto.android.domain.entity.services.peltaria.AgentQrType
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.state.DataSourceState
import app.crypto.result.Result
import androidx.paging.DataSource
import app.peltaria.PeltariaDataSource

class LinkPagingSourceFactory(
    scope: CoroutineScope,
    cache: MutableList<Link>,
    val linksTypes: List<AgentQrType>,
    val peltariaRepository: PeltariaDataSource,
    val dataSourceStateHandler: (DataSourceState) -> Unit,
    val linksHandler: (Result<List<Link>>) -> Unit
) : DataSource.Factory<Int, Link>() {
    val scope: CoroutineScope = scope
    val links: MutableList<Link> = cache

    /**
     * The paging library calls this again after each invalidation.
     */
    override fun create(): DataSource<Int, Link> {
        return PeltariaLinksDataSource(scope, links, linksTypes, peltariaRepository, dataSourceStateHandler, linksHandler)
    }
}
