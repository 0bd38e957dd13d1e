package app.bridge

import androidx.paging.Pager
import com.qualeto.android.domain.entity.crypto.CryptoOperation

interface OperationsSource {
    /**
     * The dispatcher is handed to the service and is not used by this layer itself. The pager
     * pages through the operations.
     */
    suspend fun loadOperations(dispatcher: (Any?) -> Any?): Pager<Int, CryptoOperation>
}
