/*
 * Holds the amount and operation_id decoded from the server and turns them into
 * ImexBuyCyneNixDetails, converting the nested AmountResponse through its own transform.
 */
package com.qualeto.android.data.network.response.services.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import cynenix.ImexBuyCyneNixDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ImexBuyCyneNixDetailsResponse(
        @Json(name = "amount") val amount: AmountResponse,
        @Json(name = "operation_id") val operationId: String
) : Transformer<ImexBuyCyneNixDetails> {
    override fun transform() = ImexBuyCyneNixDetails(
            amount = amount.transform(),
            operationId = operationId
    )
}
