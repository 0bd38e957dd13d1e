/*
 * Declares six suspending calls, each returning a Result that wraps a domain type. Three yield
 * SbpReceivers, and the others yield a list of Operation, a Commission and a PreConfirm. Nothing
 * here holds state or fixes a call order.
 */
package app.otp.api

import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.PreConfirm
import com.qualeto.android.domain.entity.sbp.SbpReceivers

/**
 * Each call returns the Result its implementation (the SBP transfer repository) builds;
 * enableOtp and disableOtp take the same channel and phone pair.
 */
interface OtpChannelApi {
    suspend fun getOtpLength(
        completion: Int?,
        timeout: Int?,
    ): Result<SbpReceivers>

    /**
     * type is the only parameter of this call that cannot be passed as null.
     */
    suspend fun submitOtpAnswer(
        amount: Double?,
        operationCode: String?,
        phone: String?,
        sessionId: String?,
        otp: String?,
        type: String,
        channel: String?,
    ): Result<List<Operation>>

    suspend fun disableOtp(
        channel: String?,
        phone: String?,
    ): Result<SbpReceivers>

    suspend fun enableOtp(
        channel: String?,
        phone: String?,
    ): Result<SbpReceivers>

    /**
     * Unlike every other call in this interface, channel must be non-null here.
     */
    suspend fun saveOtpPreferences(
        amount: Double?,
        currency: String?,
        operationId: String?,
        code: String?,
        phone: String?,
        channel: String,
    ): Result<Commission>

    suspend fun lookupOtpRecipient(
        channel: String?,
        phone: String?,
        email: String?,
    ): Result<PreConfirm>
}
