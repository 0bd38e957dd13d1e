package parcelvalues

import android.os.Parcel

/**
 * Parcel helper for nullable numbers: the presence flag goes first, then the value, so readers
 * read an int and then a double.
 */
object ParcelValueWriter {
    @JvmStatic
    fun writeDouble(dest: Parcel, flag: Int, value: Double) {
        dest.writeInt(flag)
        dest.writeDouble(value)
    }
}
