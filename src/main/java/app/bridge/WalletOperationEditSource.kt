/*
 * Declares the loading of one CryptoOperation.Operation by its id, wrapped in Result.
 */
package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.crypto.CryptoOperation

interface WalletOperationEditSource {
    /**
     * One operation by its id.
     */
    suspend fun editWalletOperation(id: String): Result<CryptoOperation.Operation>
}
