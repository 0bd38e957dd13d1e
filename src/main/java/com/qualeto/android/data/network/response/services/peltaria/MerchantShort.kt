/*
 * Holds the short merchant record from the network as three nullable strings, and lets it be
 * passed between Android components as a Parcelable or turned into the app.model3 MerchantShort
 * through transform. The parcel is written and read in the same order (icon, id, name), so
 * writeToParcel and createFromParcel must change together.
 */
package com.qualeto.android.data.network.response.services.peltaria

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class MerchantShort(
    @Json(name = "icon") val icon: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
) : Parcelable, Transformer<app.model3.MerchantShort> {
    override fun transform(): app.model3.MerchantShort {
        return app.model3.MerchantShort(
            icon = icon,
            id = id,
            name = name
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MerchantShort> {
        /**
         * Reads must match the order used in writeToParcel. All three fields are strings, so
         * swapping two reads would silently swap their values.
         */
        override fun createFromParcel(parcel: Parcel): MerchantShort {
            return MerchantShort(
                icon = parcel.readString(),
                id = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MerchantShort?> {
            return arrayOfNulls(size)
        }
    }
}
