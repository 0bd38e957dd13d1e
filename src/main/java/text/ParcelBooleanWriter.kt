package text

import android.os.Parcel

/** Parcel helper for nullable booleans: the presence flag, then 1 for true or 0 for false. */
object ParcelBooleanWriter {
    @JvmStatic
    fun write(dest: Parcel, flag: Int, value: Boolean?) {
        dest.writeInt(flag)
        dest.writeInt(if (value!!) 1 else 0)
    }
}
