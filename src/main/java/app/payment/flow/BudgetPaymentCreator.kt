package app.payment.flow

import app.crypto.result.Result
import app.events.model.CommissionToken
import com.qualeto.android.domain.entity.payment.validation.ValidationData

interface BudgetPaymentCreator {
    /**
     * Operator invoke lets callers use the instance like a function: creator(id, type).
     */
    suspend operator fun invoke(paymentId: String, type: String): Result<Pair<CommissionToken, ValidationData.Budget>>
}
