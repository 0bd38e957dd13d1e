package app.peltaria.datastore

import kotlinx.coroutines.CoroutineScope
import com.qualeto.android.domain.entity.services.peltaria.AgentQrType
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.services.feature.peltaria.ui.payments.accepting.PaymentStateHandler
import com.qualeto.android.services.feature.peltaria.ui.payments.accepting.ResultHandler
import androidx.paging.DataSource
import peltaria.PeltariaRepositoryImpl

class LinkPagingSourceFactory(
    scope: CoroutineScope,
    links: ArrayList<Link>,
    val agentQrTypes: List<AgentQrType>,
    val repository: PeltariaRepositoryImpl,
    val peltaRiaInteractorContract: ResultHandler,
    val acceptPlatformHelper: PaymentStateHandler
) : DataSource.Factory<Int, Link>() {
    val scope: CoroutineScope = scope
    /**
     * The caller's ArrayList is held without copying, so later changes to it reach every created
     * source.
     */
    val links: List<Link> = links

    /**
     * Paging calls this again after invalidation; each new source shares the same scope and links.
     */
    override fun create(): DataSource<Int, Link> {
        return PeltariaLinksDataSource(scope, links, agentQrTypes, repository, peltaRiaInteractorContract,  acceptPlatformHelper)
    }
}
