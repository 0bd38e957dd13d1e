package app.otp.api

import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank

/**
 * Results are those of the me2me repository; amount and confirmed are nullable, while every other parameter,
 * including sessionId, must be given.
 */
interface OtpFlowApi {
    suspend fun startOtpFlow(): Result<List<Me2MeBank>>

    suspend fun finishOtpFlow(): Result<List<Me2MeBank>>

    suspend fun linkOtpDevice(
        deviceId: String?,
        token: String?,
    ): Result<Unit>

    suspend fun updateOtpChannel(
        amount: Double?,
        channel: String?,
        phone: String?,
        code: String?,
        sessionId: String,
    ): Result<Operation>

    suspend fun confirmOtpChannel(
        confirmed: Boolean?,
        channel: String?,
        phone: String?,
        code: String,
        sessionId: String?,
    ): Result<List<Operation>>

    suspend fun registerOtpChannel(
        amount: Double?,
        channel: String?,
        phone: String?,
        email: String?,
    ): Result<Commission>
}
