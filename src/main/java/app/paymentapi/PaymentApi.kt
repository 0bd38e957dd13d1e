package app.paymentapi

import app.crypto.result.Result
import com.qualeto.android.domain.entity.common.Scenario
import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * The settings calls (e-mail, biometric and push switches, phone and password change, push player
 * id) as SettingsRepositoryImpl implements them over SettingsApi; each gives a Result.
 */
interface PaymentApi {
    suspend fun submitScenario(email: String, scenario: Scenario?): Result<Unit>
    suspend fun setNotifications(enabled: Boolean): Result<Unit>
    suspend fun fetchScenario(email: String, scenario: Scenario?): Result<Unit>
    suspend fun updateFlag(enabled: Boolean): Result<Unit>
    suspend fun fetchOrganization(newPhoneNumber: String): Result<ConfirmationData>
    suspend fun fetchPayment(phone: String, code: String): Result<Unit>
    suspend fun fetchSettings(newPassword: String): Result<Unit>
    suspend fun registerDevice(playerId: String): Result<Unit>
}
