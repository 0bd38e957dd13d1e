/*
 * Holds one address suggestion's parts, from block and flat up to city, region, string
 * coordinates, a suitability flag and a zone id, and moves them through a Parcel. Writing and
 * reading walk the fields in the same order, so adding or reordering a field means changing both
 * sides, or every later read shifts.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelIntWriter
import text.ParcelBooleanWriter

data class SuggestionAddress (
    val block: String?,
    val blockType: String?,
    val cityId: String?,
    val cityName: String?,
    val flat: String?,
    val geoLat: String?,
    val geoLon: String?,
    val house: String?,
    val isSuitable: Boolean?,
    val kladrId: String?,
    val region: String?,
    val settlement: String?,
    val street: String?,
    val zoneId: Int?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(block)
        parcel.writeString(blockType)
        parcel.writeString(cityId)
        parcel.writeString(cityName)
        parcel.writeString(flat)
        parcel.writeString(geoLat)
        parcel.writeString(geoLon)
        parcel.writeString(house)
        // A zero int alone stands for null; otherwise createFromParcel expects a nonzero marker
        // followed by an int that is nonzero for true.
        if (isSuitable == null) {
            parcel.writeInt(0)
        } else {
            ParcelBooleanWriter.write(parcel, 1, isSuitable)
        }
        parcel.writeString(kladrId)
        parcel.writeString(region)
        parcel.writeString(settlement)
        parcel.writeString(street)
        // Uses the same marker scheme as isSuitable, which keeps a real zone id of 0 apart from
        // null.
        if (zoneId == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntWriter.write(parcel, 1, zoneId)
        }
    }

    companion object CREATOR : Parcelable.Creator<SuggestionAddress> {
        override fun createFromParcel(parcel: Parcel): SuggestionAddress {
            return SuggestionAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Example: a null zoneId wrote a single 0 and ends at the null branch, while
                    // zoneId 7 is read here after its nonzero marker.
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<SuggestionAddress?> {
            return arrayOfNulls(size)
        }
    }

}
