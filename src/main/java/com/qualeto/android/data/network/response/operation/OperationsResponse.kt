/*
 * Carries the operations list and the count of operations on wait, and converts both into domain
 * values.
 */
package com.qualeto.android.data.network.response.operation

import com.qualeto.android.domain.entity.operation.Operation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class OperationsResponse(
    
    @Json(name = "operations_on_wait_amount")
    val operationsOnWaitAmount: Int? = null,
    
    @Json(name = "operations")
    val operations: List<OperationResponse>?,
): Transformer<Pair<Int?, List<Operation>>> {
    
    /**
     * A null operations list becomes an empty list, while an absent count stays null. Each entry
     * is converted by its own transform().
     */
    override fun transform(): Pair<Int?, List<Operation>> {
        return operationsOnWaitAmount to (operations?.map { it.transform() } ?: emptyList())
    }
}
