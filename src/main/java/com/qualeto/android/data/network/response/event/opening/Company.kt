/*
 * Describes a company with a change flag, a CompanyStatus and four optional text fields that
 * default to null. The Moshi adapter fills it from JSON, and the Parcelable part writes the fields
 * in declaration order so that createFromParcel can read them back by position.
 */
package com.qualeto.android.data.network.response.event.opening

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Company(
        @Json(name = "change_available")
        val changeAvailable: Boolean,
        @Json(name = "status")
        val status: CompanyStatus,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "address")
        val address: String? = null,
        @Json(name = "inn")
        val inn: String? = null,
        @Json(name = "ogrn")
        val ogrn: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes out as 1 or 0 and is read back with any non-zero int meaning true.
        parcel.writeInt(if (changeAvailable) 1 else 0)
        // The enum travels by constant name, so createFromParcel's valueOf throws on a name the
        // enum lacks.
        parcel.writeString(status.name)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(inn)
        parcel.writeString(ogrn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Company> {
            override fun createFromParcel(parcel: Parcel): Company {
                return Company(
                        parcel.readInt() != 0,
                        CompanyStatus.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Company?> {
                return arrayOfNulls(size)
            }
        }
    }
}
