package api

import app.crypto.result.Result
import app.payment.ReceiverInfo
import com.qualeto.android.domain.entity.receiver.ResultCode

/**
 * The counterparty lookups: the check of a company by INN (its result code and whether there is
 * cause for concern) and the search of recipients by name or INN.
 */
interface CommissionService {
    suspend fun check(key: String): Result<Pair<ResultCode, Boolean>>
    suspend fun search(searchKey: String?): Result<List<ReceiverInfo>>
}
