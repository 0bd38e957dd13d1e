/*
 * Holds one city entry with five nullable fields that defaults set to null. It can be read from
 * JSON, converted to app.order.CityDetail, and written to or rebuilt from an Android Parcel.
 * writeToParcel and CityDetailCreator must handle the fields in the same order: cityId, name,
 * kladrId, remoteSuitable, region.
 */
package com.qualeto.android.data.network.response.card.issue

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import text.ParcelBooleanWriter
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CityDetail(
    @Json(name = "city_id")
    val cityId: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "kladr_id")
    val kladrId: String? = null,
    @Json(name = "remote_suitable")
    val remoteSuitable: Boolean? = null,
    @Json(name = "region")
    val region: String? = null
) :  Transformer<app.order.CityDetail>, Parcelable {
    override fun transform(): app.order.CityDetail {
        return app.order.CityDetail(cityId = cityId, name = name, kladrId = kladrId, region = region,
                remoteSuitable = remoteSuitable)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        parcel.writeString(name)
        parcel.writeString(kladrId)
        // A null remoteSuitable is stored as a single 0. The creator reads that int and, when it
        // is nonzero, reads a second int as the Boolean, so the non-null branch must write in that
        // layout.
        if (remoteSuitable == null) {
            parcel.writeInt(0)
        } else {
            ParcelBooleanWriter.write(parcel, 1, remoteSuitable)
        }
        parcel.writeString(region)
    }

    class CityDetailCreator : Parcelable.Creator<CityDetail> {
        override fun createFromParcel(parcel: Parcel): CityDetail {
            return CityDetail(parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }, parcel.readString())
        }

        override fun newArray(i: Int): Array<CityDetail?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityDetail> = CityDetailCreator()
    }
}
