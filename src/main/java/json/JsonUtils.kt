package json

import com.google.gson.JsonObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Small helpers shared by the generated JSON adapters.
 */
object JsonUtils {

    /**
     * Writes the last value of an object and closes it: the adapters call this after writing the
     * final name, so no endObject follows the call.
     */
    @JvmStatic
    fun <T> writeValue(value: T, adapter: JsonAdapter<T>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }

    /**
     * Adds a numeric property under the given name.
     */
    @JvmStatic
    fun addNumber(value: Number, target: JsonObject, name: String) {
        target.addProperty(name, value)
    }
}
