package app.services

import android.os.Parcel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * The two static helpers the showcase's generated adapters and parcels call (under the name
 * ReportHelper): write one field's value and then the next field's name; write a list header.
 */
object ServiceJson {

    @JvmStatic
    fun <T> writeJsonField(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }

    /** Writes headerSize, then the list size, and returns the iterator over the list. */
    @JvmStatic
    fun <T> writeHeaderAndIterate(parcel: Parcel, headerSize: Int, data: List<T>): Iterator<T> {
        parcel.writeInt(headerSize)
        parcel.writeInt(data.size)
        return data.iterator()
    }
}
