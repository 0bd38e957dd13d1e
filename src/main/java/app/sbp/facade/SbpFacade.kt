/*
 * Declares six suspend calls: session info by id, the binding list, a payment with its commission
 * quote, and two BindingObject lookups taking the same currency and includeNds arguments. Every
 * parameter is nullable, so callers may pass null for any of them.
 */
package app.sbp.facade

import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfo
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import sbp.c2b.binding.BindingObject

/**
 * C2B QR payments and merchant bindings over SBP; every call returns the repository's Result.
 */
interface SbpFacade {
    /**
     * Only the result code in the pair may be null; the C2bInfo is non-null.
     */
    suspend fun loadSession(id: String?): Result<Pair<C2bInfoResultCode?, C2bInfo>>

    suspend fun fetchLimits(): Result<List<Binding?>>

    suspend fun submitPayment(
        amount: Double?,
        currency: String?,
        comment: String?,
        includeNds: Boolean?,
    ): Result<Operation>

    suspend fun confirmRecipient(
        currency: String?,
        includeNds: Boolean?,
    ): Result<BindingObject>

    suspend fun calculateFee(
        amount: Double?,
        currency: String?,
        comment: String?,
    ): Result<Commission>

    suspend fun queryTransfer(
        currency: String?,
        includeNds: Boolean?,
    ): Result<BindingObject>
}
