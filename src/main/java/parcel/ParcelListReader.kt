package parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel helper for lists written element by element: reads one element at index through its
 * creator, adds it and returns the next index (index + step).
 */
object ParcelListReader {
    @JvmStatic
    fun <T> readListItem(creator: Parcelable.Creator<T>, source: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(source))
        return index + step
    }
}
