/*
 * Describes one city by id, name, kladrId, region and remote suitability, and copies itself into
 * and out of a Parcel in a fixed field order.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import text.ParcelBooleanWriter

data class CityDetail(
    val cityId: String?,
    val name: String?,
    val kladrId: String?,
    val remoteSuitable: Boolean?,
    val region: String?
): Parcelable {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and the parcel all skip it, and
     * an instance rebuilt from a parcel starts false.
     */
    var dirty = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityId)
        dest.writeString(name)
        dest.writeString(kladrId)
        // A lone zero int marks null; otherwise the reader expects a nonzero marker followed by an
        // int that is nonzero for true.
        if (remoteSuitable == null) {
            dest.writeInt(0)
        } else {
            ParcelBooleanWriter.write(dest, 1, remoteSuitable)
        }
        dest.writeString(region)
    }


    companion object CREATOR : Parcelable.Creator<CityDetail> {
        override fun createFromParcel(parcel: Parcel): CityDetail {
            return CityDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CityDetail?> {
            return arrayOfNulls(size)
        }
    }
}
