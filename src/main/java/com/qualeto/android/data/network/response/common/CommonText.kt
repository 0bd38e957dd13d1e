/*
 * Wraps a required list of text items from JSON and converts it to domain Text values. Items keep
 * their order, and an empty list gives an empty result.
 */
package com.qualeto.android.data.network.response.common

import com.qualeto.android.domain.entity.common.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CommonText(
    @Json(name = "text")
    val text: List<TextResponse>,
): Transformer<List<Text>> {

    override fun transform(): List<Text> {
        return text.map { it.transform() }
    }

}
