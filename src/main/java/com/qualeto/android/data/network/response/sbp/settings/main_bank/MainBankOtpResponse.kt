/*
 * Holds the three JSON fields of a response and turns them into a ConfirmationRequest.
 */
package com.qualeto.android.data.network.response.sbp.settings.main_bank

import app.sbp.ConfirmationRequest
import com.qualeto.android.data.network.response.otp.OtpResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class MainBankOtpResponse(
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "confirmation_data")
    val confirmationData: OtpResponse.ConfirmationData?,
    @Json(name = "stan")
    val stan: String?
): Transformer<ConfirmationRequest> {

    /**
     * Passes the converted confirmationData (null stays null) and stan to the request; resultCode
     * is left out.
     */
    override fun transform(): ConfirmationRequest {
        return ConfirmationRequest(confirmationData?.transform(), stan)
    }

}
