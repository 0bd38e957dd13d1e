/*
 * Holds one address suggestion as received from JSON, with every field nullable, and converts it
 * to the app-level SuggestionAddress by passing all fourteen values in the same order. It also
 * implements Parcelable by hand: writeToParcel writes the fields in declaration order and
 * ParcelCreator reads them back in that exact order. Adding, removing or reordering a field
 * therefore needs the same change in the constructor call, in transform, in writeToParcel and in
 * createFromParcel.
 */
package com.qualeto.android.data.network.response.card.issue

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelIntWriter
import app.order.SuggestionAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import text.ParcelBooleanWriter
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SuggestionAddressResponse(

    @Json(name = "block")
    val block: String?,
    @Json(name = "block_type")
    val blockType: String?,
    @Json(name = "city_id")
    val cityId: String?,
    @Json(name = "city_name")
    val cityName: String?,
    @Json(name = "flat")
    val flat: String?,
    @Json(name = "geo_lat")
    val geoLat: String?,
    @Json(name = "geo_lon")
    val geoLon: String?,
    @Json(name = "house")
    val house: String?,
    @Json(name = "is_suitable")
    val isSuitable: Boolean?,
    @Json(name = "kladr_id")
    val kladrId: String?,
    @Json(name = "region")
    val region: String?,
    @Json(name = "settlement")
    val settlement: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "zone_id")
    val zoneId: Int?

) : Parcelable, Transformer<SuggestionAddress> {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionAddressResponse> = ParcelCreator()
    }

    override fun transform() = SuggestionAddress(
            block,
            blockType,
            cityId,
            cityName,
            flat,
            geoLat,
            geoLon,
            house,
            isSuitable,
            kladrId,
            region,
            settlement,
            street,
            zoneId
    )

    /**
     * Returning 0 marks the parcel contents as holding no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a flag: 0 for null, 1 for a present value
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(block)
        writeString(blockType)
        writeString(cityId)
        writeString(cityName)
        writeString(flat)
        writeString(geoLat)
        writeString(geoLon)
        writeString(house)
        // A null isSuitable writes only the 0 flag; the reader then reads that one int and yields
        // null without reading a value.
        if (isSuitable == null) writeInt(0)
        else ParcelBooleanWriter.write(this, 1, isSuitable)
        writeString(kladrId)
        writeString(region)
        writeString(settlement)
        writeString(street)
        if (zoneId == null) writeInt(0)
        else ParcelIntWriter.write(this, 1, zoneId)
    }

    class ParcelCreator : Parcelable.Creator<SuggestionAddressResponse> {

        /**
         * Reads must follow writeToParcel field for field, because a Parcel has no keys; one
         * missing or extra read shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) { SuggestionAddressResponse(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else readInt() != 0,
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() != 0) readInt() else null
        ) }

        /**
         * Creates the typed array the Parcelable framework uses for arrays of this class; every
         * slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<SuggestionAddressResponse?>(size)
    }
}
