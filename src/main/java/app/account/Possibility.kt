/*
 * Describes one currency in which an account can be opened, and writes its fields to a Parcel that
 * CREATOR reads back in the identical order.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable

data class Possibility(
    val canBeOpened: Boolean?,
    val currency: String?,
    val currencySign: String?,
    val description: String?,
) : Parcelable {

    /** Chosen in the currency list; not part of equality and not parcelled. */
    var selected: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable flag takes up to two ints: false becomes 1 then 0, true becomes 1 then 1,
        // and null a single 0. The reader checks the first int before deciding whether to read the
        // second.
        if (canBeOpened == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canBeOpened) 1 else 0)
        }
        dest.writeString(currency)
        dest.writeString(currencySign)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Possibility> =
            object : Parcelable.Creator<Possibility> {
                // A rebuilt object always starts with selected set to false, whatever it was
                // before parcelling.
                override fun createFromParcel(source: Parcel): Possibility? {
                    return Possibility(
                        if (source.readInt() != 0) {
                            source.readInt() != 0
                        } else {
                            null
                        },
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<Possibility?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
