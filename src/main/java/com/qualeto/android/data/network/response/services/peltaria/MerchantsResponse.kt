/*
 * Wraps the required merchants list, and transform passes each Merchant through its own transform,
 * keeping the list order.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class MerchantsResponse(
    @Json(name = "merchants") val merchants: List<Merchant>
) : Transformer<List<Any?>> {
    override fun transform(): List<Any?> {
        return merchants.map{ it.transform() }
    }
}
