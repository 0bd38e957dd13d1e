/*
 * Holds a city name and id, filled from JSON by the paired Moshi adapter and carried between
 * Android components as a Parcel whose two strings are written and read in the same order.
 */
package com.qualeto.android.data.network.response.event.opening

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class City(
        @Json(name = "name")
        val name: String,
        @Json(name = "id")
        val id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<City> {
            // Both readString results must be non-null, or the assertions throw.
            override fun createFromParcel(parcel: Parcel): City {
                return City(
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }
}
