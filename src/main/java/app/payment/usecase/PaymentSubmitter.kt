package app.payment.usecase

import app.crypto.result.Result
import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * Asks for the confirmation code of the saved payments: the source account, their tokens, the
 * commission token and whether it is a single payment.
 */
interface PaymentSubmitter {
    suspend fun submitPayment(
        actionConfig: String,
        authCode: List<String>,
        orgTitleOrPaymentTypeId: String,
        operationState: Boolean
    ): Result<ConfirmationData>
}
