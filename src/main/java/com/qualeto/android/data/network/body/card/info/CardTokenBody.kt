/*
 * Request body pairing an optional operation name with optional operation info.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardTokenBody(
    @Json(name = "operation_name") val operationName: OperationName?,
    @Json(name = "operation_info") val operationInfo: OperationInfo?
)
