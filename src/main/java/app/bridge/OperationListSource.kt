package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoCurrency

interface OperationListSource {
    /**
     * The currencies balances can be shown in (cached after the first load).
     */
    suspend fun loadOperations(): Result<List<CryptoCurrency>>
}
