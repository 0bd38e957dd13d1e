/*
 * Carries the server's reply to a payment restriction check, with nullable result code, commission
 * and currency, and turns it into the app's CheckPaymentRestriction model through transform.
 */
package com.qualeto.android.data.network.response.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.events.model.CheckPaymentRestriction
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CheckPaymentRestrictionResponse(
        @Json(name = "result_code")
        val resultCode: String?,
        @Json(name = "commission")
        val commission: Double?,
        @Json(name = "currency")
        val currency: String?
) : Transformer<CheckPaymentRestriction> {

    /**
     * Only commission and currency reach the model, so resultCode is read from the JSON but
     * dropped here.
     */
    override fun transform(): CheckPaymentRestriction {
        return CheckPaymentRestriction(
                commission,
                currency
        )
    }
}
