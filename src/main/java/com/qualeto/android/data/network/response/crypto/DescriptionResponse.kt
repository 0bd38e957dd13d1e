/*
 * Holds a title and description decoded from JSON and passes both to the Description model; being
 * a plain class, not a data class, it gets no generated equals or copy.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.Description
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class DescriptionResponse(
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String
) : Transformer<Description> {

    override fun transform(): Description {
        return Description(
                title,
                description
        )
    }
}
