/*
 * Holds a title and subtitle decoded from JSON and maps them, in that order, to the app model
 * DealLimit through transform.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.DealLimit
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class DealLimitResponse(
        @Json(name = "title") val title: String,
        @Json(name = "subtitle") val subtitle: String
) : Transformer<DealLimit> {

    override fun transform(): DealLimit {
        return DealLimit(
                title,
                subtitle
        )
    }
}
