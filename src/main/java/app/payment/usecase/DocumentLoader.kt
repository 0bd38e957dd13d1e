package app.payment.usecase

import app.crypto.result.Result
import com.qualeto.android.domain.entity.receiver.ResultCode

/**
 * Checks a recipient by INN: the check's result code and whether there is cause for concern.
 */
interface DocumentLoader {
    suspend fun loadDocument(documentId: String): Result<Pair<ResultCode, Boolean>>
}
