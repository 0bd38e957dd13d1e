/*
 * Holds one monthly-limit line of text with its alignment and converts it to the domain
 * MonthlyLimit.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.domain.entity.crypto.MonthlyLimit
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class MonthlyLimitResponse(
    @Json(name = "text")
    val text: String,
    @Json(name = "alignment")
    val alignment: Alignment
) : Transformer<MonthlyLimit> {

    enum class Alignment {
        @Json(name = "leading") LEADING,
        @Json(name = "center") CENTER
    }

    /**
     * Matches the domain constant by name, so "center", read as CENTER, maps to
     * MonthlyLimit.Alignment.CENTER. If the domain enum lacks a constant with the same name, first
     * throws NoSuchElementException.
     */
    override fun transform(): MonthlyLimit {
        return MonthlyLimit(
            text = text,
            alignment = MonthlyLimit.Alignment.values().first { it.name == alignment.name }
        )
    }
}
