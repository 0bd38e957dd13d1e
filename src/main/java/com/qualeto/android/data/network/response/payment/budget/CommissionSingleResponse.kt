/*
 * Holds a result code, validation data and a commission token read from JSON, and converts them
 * into a pair for the payment layer.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.qualeto.android.data.network.response.payment.requisites.CommissionTokenResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CommissionSingleResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "data")
    val data: ValidationResponse.DataResponse,
    @Json(name = "commission")
    val commission: CommissionTokenResponse,
) : Transformer<Pair<app.events.model.CommissionToken, com.qualeto.android.domain.entity.payment.validation.ValidationData.Budget>> {

    /**
     * The pair puts the converted commission first and the converted data second, matching the
     * declared Transformer type.
     */
    override fun transform() = Pair(
        commission.transform(), data.transform(),
    )
}
