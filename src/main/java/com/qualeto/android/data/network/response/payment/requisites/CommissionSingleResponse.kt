/*
 * Holds a decoded commission reply and turns it into a domain pair. transform delegates to the
 * nested commission and validation responses, and the result code is not carried into the pair.
 */
package com.qualeto.android.data.network.response.payment.requisites

import app.events.model.CommissionToken
import com.qualeto.android.domain.entity.payment.validation.ValidationData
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
    val commission: CommissionTokenResponse
) : Transformer<Pair<CommissionToken, ValidationData.ValidationResult>> {
    override fun transform(): Pair<CommissionToken, ValidationData.ValidationResult> =
        Pair(commission.transform(), data.transform())
}
