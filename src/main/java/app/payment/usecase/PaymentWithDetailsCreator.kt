package app.payment.usecase

import app.crypto.result.Result
import com.qualeto.android.domain.entity.operation.Operation

/**
 * Sends the saved payments with the confirmation code: the source account, their tokens, the
 * commission token, the code and whether it is a single payment.
 */
interface PaymentWithDetailsCreator {
    suspend fun createPaymentWithDetails(
        src: String,
        payments: List<String>,
        commissionToken: String,
        confirmCode: String,
        createDraft: Boolean,
    ): Result<List<Operation>>
}
