/*
 * Parcelable email block from JSON: whether it may be changed, its status, and an optional address
 * that is null when the key is absent.
 */
package com.qualeto.android.data.network.response.event.opening

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Email(
    @Json(name = "change_available")
    val changeAvailable: Boolean,
    @Json(name = "status")
    val status: EmailStatus,
    @Json(name = "email")
    val email: String? = null,
) : Parcelable
