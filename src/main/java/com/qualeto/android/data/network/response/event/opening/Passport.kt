/*
 * Parcelable passport block from JSON: whether it may be changed, its status and an optional list
 * of files. The list is null when the "files" key is absent.
 */
package com.qualeto.android.data.network.response.event.opening

import android.os.Parcelable
import com.qualeto.android.data.network.response.common.HiceFileResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Passport(
    @Json(name = "change_available")
    val changeAvailable: Boolean,
    @Json(name = "status")
    val status: PassportStatus,
    @IgnoredOnParcel
    @Json(name = "files")
    val files: List<HiceFileResponse>? = null,
) : Parcelable
