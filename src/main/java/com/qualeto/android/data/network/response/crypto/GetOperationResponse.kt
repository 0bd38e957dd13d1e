/*
 * Models a reply carrying a result code and one crypto operation; transforming it yields only the
 * operation's own transformed value.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class GetOperationResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,
    @Json(name = "operation")
    val operation: CryptoOperationResponse.OperationResponse
): Transformer<Any> {

    /**
     * resultCode plays no part in the output.
     */
    override fun transform() =
            operation.transform()
}
