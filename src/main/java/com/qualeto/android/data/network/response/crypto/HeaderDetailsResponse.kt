/*
 * Maps a header reply, made of a plain title and a StringComponent description, to the
 * HeaderDetails model, converting the description through its own transform and passing the title
 * unchanged.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.StringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.HeaderDetails
import transform.Transformer

@JsonClass(generateAdapter = true)
data class HeaderDetailsResponse(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: StringComponent
): Transformer<HeaderDetails> {

    override fun transform() =
        HeaderDetails(
            title = title,
            description = description.transform()
        )
}
