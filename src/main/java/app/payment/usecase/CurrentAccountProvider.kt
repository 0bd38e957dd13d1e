package app.payment.usecase

import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.validation.ValidationData

/**
 * Validates the payment against the account currently chosen for it.
 */
interface CurrentAccountProvider {
    suspend fun loadCurrentAccount(): Result<ValidationData>
}
