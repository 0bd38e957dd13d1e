/*
 * Returns the Pager that ApiService.getPagingFlow builds from the caller's dispatcher, which this
 * layer never calls.
 */
package app.bridge

import androidx.paging.Pager
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import app.network.ApiService

class OperationsSourceImpl(
    private val service: ApiService
) : OperationsSource {

    override suspend fun loadOperations(dispatcher: (Any?) -> Any?): Pager<Int, CryptoOperation> = service.getPagingFlow(dispatcher)

}
