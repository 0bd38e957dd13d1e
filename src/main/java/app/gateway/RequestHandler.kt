package app.gateway

import app.crypto.result.Result
import com.qualeto.android.domain.entity.receiver.ResultCode

interface RequestHandler {
    /**
     * Suspends to check the counterparty with this INN: the check's result code and whether there
     * is cause for concern.
     */
    suspend fun request(
        transactionId: String,
    ): Result<Pair<ResultCode, Boolean>>
}
