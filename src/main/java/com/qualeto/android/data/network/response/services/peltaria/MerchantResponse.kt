/*
 * Wraps a single required merchant and transforms it into the domain Merchant, returned as Any.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class MerchantResponse(
    @Json(name = "merchant") val merchant: Merchant
) : Transformer<Any> {
    override fun transform(): Any = merchant.transform()
}
