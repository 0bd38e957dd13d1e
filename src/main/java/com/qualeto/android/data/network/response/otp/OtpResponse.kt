/*
 * Moshi model of an OTP response: a result code plus confirmation data. transform() turns it into
 * the domain ConfirmationData, and the result code takes no part in that conversion.
 */
package com.qualeto.android.data.network.response.otp

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class OtpResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "confirmation_data") val confirmationData: ConfirmationData
) : Transformer<Any> {
    /**
     * Although declared as Transformer<Any>, this yields only the converted confirmation data.
     */
    override fun transform() = confirmationData.transform()

    @JsonClass(generateAdapter = true)
    data class ConfirmationData(
        @Json(name = "sms_id") val smsId: Int,
        @Json(name = "timer") val timer: Int,
        @Json(name = "code_length") val codeLength: Int,
        @Json(name = "code_expires_in") val codeExpiresIn: Int,
        @Json(name = "code_type") val codeType: CodeType,
        @Json(name = "phone_number") val phoneNumber: String?,
    ) : Transformer<com.qualeto.android.domain.entity.otp.ConfirmationData> {
        // The code type crosses to the domain enum by constant name, so both enums must keep
        // matching names. valueOf throws IllegalArgumentException for a name the domain enum
        // lacks.
        override fun transform() = com.qualeto.android.domain.entity.otp.ConfirmationData(
            smsId,
            timer,
            codeLength,
            codeExpiresIn,
            com.qualeto.android.domain.entity.otp.CodeType.valueOf(codeType.name),
            phoneNumber
        )
    }

    enum class CodeType {
        @Json(name = "Numeric") NUMERIC,
        @Json(name = "alphabetical") ALPHABETICAL
    }
}
