/*
 * Carries a limit's title, subtitle, maximum and current values from JSON and copies them
 * unchanged into StockLimit. No check relates currentValue to maxValue, so a current value above
 * the maximum passes through as is.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.StockLimit
import transform.Transformer

@JsonClass(generateAdapter = true)
data class StockLimitResponse(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "max_value")
    val maxValue: Long,
    @Json(name = "current_value")
    val currentValue: Long
) : Transformer<StockLimit> {
    override fun transform() = StockLimit(
        title = title,
        subtitle = subtitle,
        maxValue = maxValue,
        currentValue = currentValue
    )
}
