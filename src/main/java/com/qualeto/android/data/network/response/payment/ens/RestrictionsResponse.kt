/*
 * Wraps a restrictions reply with a required result code and commission; transform drops the
 * result code and returns the commission token built by the commission object's own transform.
 */
package com.qualeto.android.data.network.response.payment.ens

import com.qualeto.android.data.network.response.payment.requisites.CommissionTokenResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class RestrictionsResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "commission")
    val commission: CommissionTokenResponse,
) : Transformer<app.events.model.CommissionToken> {
    override fun transform() =
        commission.transform()
}
