package text

import android.os.Parcel

/**
 * Parcel helper for nullable lists: the presence flag and the size go first, then the caller
 * writes each element from the returned iterator.
 */
object ParcelListWriter {
    @JvmStatic
    fun writeHeaderAndIterate(dest: Parcel, flag: Int, list: Collection<*>): Iterator<*> {
        dest.writeInt(flag)
        dest.writeInt(list.size)
        return list.iterator()
    }
}
