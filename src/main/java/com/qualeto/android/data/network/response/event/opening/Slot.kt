/*
 * Carries a meeting slot's token and its start and end times as nullable strings. They are read
 * from the JSON keys token, start_at and end_at, and writeToParcel and CREATOR move them through a
 * Parcel in that same order.
 */
package com.qualeto.android.data.network.response.event.opening

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The times are kept as the server sends them; Meeting.parseDate turns them into dates.
 */
@JsonClass(generateAdapter = true)
data class Slot(
        @Json(name = "token")
        val token: String?,
        @Json(name = "start_at")
        val startAt: String?,
        @Json(name = "end_at")
        val endAt: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(startAt)
        parcel.writeString(endAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Slot> {
            // Reads the three strings in the order writeToParcel wrote them; a null that was
            // written comes back as null.
            override fun createFromParcel(parcel: Parcel): Slot {
                return Slot(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Slot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
