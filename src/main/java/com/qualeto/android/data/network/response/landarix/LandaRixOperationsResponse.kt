/*
 * Holds the parsed result_code, message and operations of a LandaRix operations reply and converts
 * it into the domain LandaRixOperations. All three fields are non-null, so the adapter rejects
 * replies lacking any of them.
 */
package com.qualeto.android.data.network.response.landarix

import app.landarix.LandaRixOperations
import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LandaRixOperationsResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "operations")
    val operations: List<OperationResponse>
) : Transformer<LandaRixOperations> {

    /**
     * Operations are converted one by one, keeping list order. resultCode is not passed into
     * LandaRixOperations.
     */
    override fun transform(): LandaRixOperations {
        val operationList = operations.map { it.transform() }
        // An empty operations list yields a LandaRixOperations with an empty list.
        return LandaRixOperations(message, operationList)
    }
}
