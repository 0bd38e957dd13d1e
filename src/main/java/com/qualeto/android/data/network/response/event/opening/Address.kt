/*
 * Holds an address string and its token, read from JSON through the paired Moshi adapter and
 * passed between Android components as a Parcel, with both strings written and read back in the
 * same order.
 */
package com.qualeto.android.data.network.response.event.opening

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
        @Json(name = "address")
        val address: String,
        @Json(name = "token")
        val token: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // Reads the fields in the order writeToParcel wrote them; the non-null assertions
            // throw if either string comes back null.
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
