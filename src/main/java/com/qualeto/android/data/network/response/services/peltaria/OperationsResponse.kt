/*
 * Holds one page of operations read from JSON. It turns that page into a pair: the transformed
 * operations and the flag telling whether more exist.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class OperationsResponse(
    @Json(name = "more_exists") val moreExists: Boolean,
    @Json(name = "operations") val operations: List<Operation>?,
    @Json(name = "result_code") val resultCode: String?
) : Transformer<Pair<List<@JvmSuppressWildcards Any>, Boolean>> {

    override fun transform(): Pair<List<@JvmSuppressWildcards Any>, Boolean> {
        // A missing or null operations list becomes an empty list, so this pair never carries a
        // null list.
        val operations: List<Any> = operations?.map { it.transform() } ?: emptyList()
        return Pair(operations, moreExists)
    }
}
