/*
 * A Moshi adapter that turns any JSON object into an unavailable service item. It reads four known
 * keys from a peeked copy of the reader, then skips the real value. A wrong value type therefore
 * stops reading but still yields an item from the fields read before it.
 */
package app.services

import com.qualeto.android.data.network.response.services.ServiceItem
import com.qualeto.android.data.network.response.services.ServiceRole
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

class ServiceItemAdapter : JsonAdapter<Any>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "purpose",
        "title",
        "description",
        "enabled"
    )

    override fun fromJson(reader: JsonReader): Any {
        var purpose: ServiceRole? = null
        var title: String? = null
        var description: String? = null
        // A missing key leaves this false, and the item is enabled only for a literal true.
        var enabled: Boolean? = false

        // Parsing errors are ignored; whatever was read so far is used
        val peeked = reader.peekJson()
        runCatching {
            peeked.beginObject()
            while (peeked.hasNext()) {
                // selectName gives the key's index in options, or -1 for an unknown key without
                // consuming it. That is why the else branch calls skipName before skipValue.
                when (peeked.selectName(options)) {
                    0 -> purpose = ServiceRole.fromValue(peeked.nextString())
                    1 -> title = peeked.nextString()
                    2 -> description = peeked.nextString()
                    3 -> enabled = peeked.nextBoolean()
                    else -> {
                        peeked.skipName()
                        peeked.skipValue()
                    }
                }
            }
            peeked.endObject()
        }
        // The fields were read from a peek, so the whole value is consumed here.
        reader.skipValue()

        // The Unavailable variant is built whatever enabled says, and a null purpose, title or
        // description passes through as is.
        return ServiceItem.Unavailable(
            purpose,
            title,
            description,
            enabled == true
        )
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // do nothing
    }
}
