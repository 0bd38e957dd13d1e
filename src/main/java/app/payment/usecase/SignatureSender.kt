package app.payment.usecase

import app.crypto.result.Result
import app.events.model.CommissionToken
import com.qualeto.android.domain.entity.payment.validation.ValidationData

/**
 * Asks the commission of one saved payment, or of a batch of them, from a source account.
 */
interface SignatureSender {
    suspend fun signPayment(paymentId: String, signature: String): Result<Pair<CommissionToken, ValidationData.ValidationResult>>
    suspend fun uploadAttachments(paymentId: String, attachments: List<String?>): Result<CommissionToken>
}
