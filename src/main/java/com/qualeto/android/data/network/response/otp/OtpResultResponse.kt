/*
 * Holds a result code and confirmation data read from JSON under result_code and
 * confirmation_data, and converts them into a pair for the domain layer.
 */
package com.qualeto.android.data.network.response.otp

import com.qualeto.android.domain.entity.business.elterel.RequestOtpForOpeningAccountResultCode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class OtpResultResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,
    @Json(name = "confirmation_data")
    val confirmationData: OtpResponse.ConfirmationData
) : Transformer<Pair<RequestOtpForOpeningAccountResultCode, ConfirmationData>> {

    /**
     * The code is matched by name against every RequestOtpForOpeningAccountResultCode entry. first
     * throws NoSuchElementException when no entry has that name, so an unrecognised server code
     * fails here.
     */
    override fun transform(): Pair<RequestOtpForOpeningAccountResultCode, ConfirmationData> =
        Pair(RequestOtpForOpeningAccountResultCode.values().first { it.name == resultCode.name },
            confirmationData.transform())
}
