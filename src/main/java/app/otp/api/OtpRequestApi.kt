/*
 * Declares six suspending calls that each return a Result. The SMS and email senders share one
 * shape, a contact string plus a nullable retry flag, and both yield a BindingObject.
 */
package app.otp.api

import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfo
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import sbp.c2b.binding.BindingObject

/**
 * Every call suspends and returns the Result the C2B repository builds; a null argument is passed
 * on as it is.
 */
interface OtpRequestApi {
    suspend fun sendOtpBySms(
        phone: String?,
        retry: Boolean?,
    ): Result<BindingObject>

    /**
     * The pair's result code may be null while its C2bInfo may not, so callers must handle a
     * missing code.
     */
    suspend fun loadOtpStatus(
        otpId: String?,
    ): Result<Pair<C2bInfoResultCode?, C2bInfo>>

    /**
     * The returned list may contain null entries.
     */
    suspend fun cancelOtp(): Result<List<Binding?>>

    suspend fun requestOtpRetry(
        amount: Double?,
        channel: String?,
        currency: String?,
        resend: Boolean?,
        operationId: String?,
    ): Result<Operation>

    suspend fun checkOtpCode(
        amount: Double?,
        sessionId: String?,
        code: String?,
    ): Result<Commission>

    suspend fun sendOtpByEmail(
        email: String?,
        retry: Boolean?,
    ): Result<BindingObject>
}
