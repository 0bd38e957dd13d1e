/*
 * Carries two nullable strings across a Parcel: writeToParcel writes first and then second, and
 * StringPairCreator reads them back in that same order, so both sides must keep it.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Пара строк, передаваемая через Parcel
 */
class StringPairParcel(val first: String?, val second: String?) : Parcelable {

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(second)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringPairParcel> = StringPairCreator()
    }

    class StringPairCreator: Parcelable.Creator<StringPairParcel> {
        override fun createFromParcel(parcel: Parcel): StringPairParcel {
            return StringPairParcel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StringPairParcel?> {
            return arrayOfNulls(size)
        }
    }
}
