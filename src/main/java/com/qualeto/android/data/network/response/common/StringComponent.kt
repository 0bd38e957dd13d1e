/*
 * Holds a run of text pieces as read from JSON and passed between Android components as a
 * Parcelable, and converts it to the app-model StringComponent2 by copying each piece's bold,
 * strike and value into a FormattedString.
 */
package com.qualeto.android.data.network.response.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.FormattedString
import app.model.StringComponent2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@Parcelize
@JsonClass(generateAdapter = true)
data class StringComponent(
        @Json(name = "no_line_break")
        val noLineBreak: Boolean?,
        @Json(name = "strings")
        val strings: List<Strings>?
) : Parcelable, Transformer<StringComponent2> {

    /**
     * A null strings list stays null in the result rather than becoming empty, and an empty list
     * maps to an empty list.
     */
    override fun transform() = StringComponent2(
            noLineBreak = noLineBreak,
            strings = strings?.map { string ->
                FormattedString(
                        bold = string.bold,
                        strike = string.strike,
                        value = string.value
                )
            }
    )
}
