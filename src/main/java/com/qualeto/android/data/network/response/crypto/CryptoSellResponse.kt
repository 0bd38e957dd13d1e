/*
 * Models the reply to a crypto sell request and turns it into a pair of the operation id and a
 * CryptoOperation for the domain layer.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CryptoSellResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "created_operation")
    val createdOperation: CryptoOperationResponse.CreatedOperationResponse?,
    @Json(name = "operation_id")
    val operationId: String
) : Transformer<Pair<String, CryptoOperation>> {

    /**
     * The first CryptoOperation argument is always null. The second is the transformed created
     * operation, or null when the reply carried none.
     */
    override fun transform(): Pair<String, CryptoOperation> {
        return operationId to CryptoOperation(
            null,
            createdOperation?.transform()
        )
    }
}
