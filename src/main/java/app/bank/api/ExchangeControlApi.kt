package app.bank.api

import app.crypto.result.Result
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.operation.Operation

interface ExchangeControlApi {
    suspend fun getContracts(): Result<Contracts>

    suspend fun cancelContract(contractId: String, passportId: String): Result<Unit>

    /**
     * enabled is the only nullable argument here.
     */
    suspend fun setContractStatus(contractId: String, value: String, passportId: String, enabled: Boolean?): Result<Unit>

    /**
     * amount may be null; the date bounds are plain strings in a format this interface does not
     * fix.
     */
    suspend fun getOperations(contractId: String, amount: Double?, dateFrom: String, dateTo: String): Result<List<Operation>>

    /**
     * Unlike the other calls, this returns Any rather than Result.
     */
    suspend fun getContractPdf(contractId: String, type: String): Any
}
