/*
 * Optional intent, text and title strings, parsed from JSON keys of the same names and parcelable
 * between Android components.
 */
package com.qualeto.android.data.db.entity.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class Suggestion(
    @Json(name = "intent")
    val intent: String?,
    @Json(name = "text")
    val text: String?,
    @Json(name = "title")
    val title: String?,
) : Parcelable
