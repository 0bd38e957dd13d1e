package app.bridge

import androidx.paging.Pager
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import app.dispatch2.ActionDispatcher

interface OperationsSource {
    /**
     * The dispatcher is handed to the service and is not used by this layer itself. The pager
     * pages through the operations.
     */
    suspend fun loadOperations(dispatcher: ActionDispatcher): Pager<Int, CryptoOperation>
}
