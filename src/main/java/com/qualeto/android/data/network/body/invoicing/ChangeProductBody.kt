/*
 * Declares the request body for a product change, where only the old product id and vat may be
 * null and the other four fields are required.
 */
package com.qualeto.android.data.network.body.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ChangeProductBody(
        @Json(name = "old_product_id")
        val oldProductId: String?,
        @Json(name = "name")
        val name: String,
        @Json(name = "quantity")
        val quantity: BigDecimal,
        @Json(name = "unit")
        val unit: String,
        @Json(name = "price")
        val price: Double,
        @Json(name = "vat")
        val vat: Int?
)
