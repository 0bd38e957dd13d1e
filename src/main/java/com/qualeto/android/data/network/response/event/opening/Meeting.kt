/*
 * Describes a meeting with a change flag, a MeetingStatus, an optional City, Address and Slot, and
 * a comment. Moshi fills it from JSON, and it is carried between Android components as a Parcel.
 * The companion also offers parseDate for turning timestamp strings into a Date. writeToParcel and
 * createFromParcel must keep the same field order, since the Parcel holds no names.
 */
package com.qualeto.android.data.network.response.event.opening

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Meeting(
        @Json(name = "change_available")
        val changeAvailable: Boolean,
        @Json(name = "status")
        val status: MeetingStatus,
        @Json(name = "city")
        val city: City? = null,
        @Json(name = "address")
        val address: Address? = null,
        @Json(name = "slot")
        val slot: Slot? = null,
        @Json(name = "comment")
        val comment: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (changeAvailable) 1 else 0)
        parcel.writeString(status.name)
        // Each nullable nested object is preceded by a 0 or 1 presence flag, which
        // createFromParcel reads before delegating to that type's CREATOR.
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        if (slot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slot.writeToParcel(parcel, flags)
        }
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Meeting> {
            override fun createFromParcel(parcel: Parcel): Meeting {
                return Meeting(
                        parcel.readInt() != 0,
                        MeetingStatus.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Slot.CREATOR.createFromParcel(parcel),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Meeting?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun parseDate(dateTimeStr: String?): Date? {
            // Strings of five characters or fewer would be empty once the suffix is removed, so
            // they yield null, as do null and blank input.
            if (dateTimeStr.isNullOrBlank() || dateTimeStr.length <= 5) return null

            // drop the trailing five characters (timezone offset) before parsing
            val dateTimeStrWithoutTimezone = dateTimeStr.subSequence(0, dateTimeStr.length - 5)
                    .toString()
            val locale = Locale("ru", "RU")

            return try {
                // The regex keeps only three fractional digits, so a tail such as .1234567 becomes
                // .123, which the lenient pattern reads as 123 milliseconds. With the offset
                // removed, the formatter's default time zone applies.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", locale)
                        .apply {
                            isLenient = true
                        }
                        .parse(dateTimeStrWithoutTimezone.replace(Regex("(\\.\\d{3})\\d+$"), "$1"))
            } catch (e: Exception) {
                // Any parse failure, including a string the pattern cannot match, returns null
                // rather than throwing.
                null
            }
        }
    }
}
