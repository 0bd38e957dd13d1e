package parcel

import android.os.Parcel

/** Parcel helper for nullable ints: the presence flag, then the value. */
object ParcelIntWriter {
    @JvmStatic
    fun write(dest: Parcel, flag: Int, value: Int) {
        dest.writeInt(flag)
        dest.writeInt(value)
    }
}
