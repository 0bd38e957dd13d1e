/*
 * Passport upload payload with optional status and file ids, made Parcelable so it can be put in
 * Android Bundles or Intents.
 */
package com.qualeto.android.data.network.body.ors

import android.os.Parcelable

import com.qualeto.android.data.network.response.event.opening.PassportStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UploadPassport(
    @Json(name = "status")
    val status: PassportStatus?,

    @Json(name = "file_ids")
    val fileIds: List<String>?
) : Parcelable
