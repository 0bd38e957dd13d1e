/*
 * Optional file plus optional reason, parsed from the JSON keys file and reason and parcelable
 * between Android components.
 */
package com.qualeto.android.data.db.entity.chat

import android.os.Parcelable
import com.qualeto.android.data.db.entity.file.HiceFile
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class DeclinedFile(
    @Json(name = "file")
    val file: HiceFile?,
    @Json(name = "reason")
    val reason: String?,
) : Parcelable
