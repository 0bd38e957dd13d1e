package app.bank.api

import app.crypto.result.Result
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.operation.Operation

interface ExchangeControlApi {
    suspend fun contracts(): Result<Contracts>

    suspend fun deleteFile(issueId: String, fileId: String): Result<Unit>

    /**
     * isDocumentsRequired is the only nullable argument here.
     */
    suspend fun confirmTransaction(issueId: String, comment: String, contractId: String?, isDocumentsRequired: Boolean?): Result<Unit>

    /**
     * exchangeRate may be null; the two amounts are plain strings in a format this interface does
     * not fix.
     */
    suspend fun signTransaction(issueId: String, exchangeRate: Double?, mandatorySaleAmount: String, remainAmount: String): Result<List<Operation>>

    /**
     * Uploads [file] to the issue; the result carries no data.
     */
    suspend fun getContractPdf(issueId: String, file: String): Result<Unit>
}
