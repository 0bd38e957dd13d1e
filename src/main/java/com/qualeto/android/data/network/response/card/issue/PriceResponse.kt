/*
 * Holds a price reply with an amount, a currency and an optional design, and converts it to
 * app.order.Price. A null design passes through as null; otherwise the design's own transform
 * result is used.
 */
package com.qualeto.android.data.network.response.card.issue

import com.qualeto.android.data.network.response.company.Design
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PriceResponse(
    @Json(name = "price")
    val price: Double?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "design")
    val design: Design?
): Transformer<app.order.Price> {
    override fun transform(): app.order.Price {
        return app.order.Price(price = price,currency = currency, design = design?.transform())
    }
}
