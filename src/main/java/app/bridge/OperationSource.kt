package app.bridge

import app.crypto.result.Result

interface OperationSource {
    /**
     * Makes a currency the default one balances are shown in.
     */
    suspend fun loadOperation(code: String): Result<Unit>
}
