/*
 * Holds a decoded MCC groups reply and maps it to a list of transformed groups.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class MccResponse(
    @Json(name = "groups") val groups: List<Group>?,
    @Json(name = "result_code") val resultCode: String?
) : Transformer<Any> {
    /**
     * Null groups yields an empty list.
     */
    override fun transform(): List<Any> = groups?.map { it.transform() } ?: emptyList()
}
