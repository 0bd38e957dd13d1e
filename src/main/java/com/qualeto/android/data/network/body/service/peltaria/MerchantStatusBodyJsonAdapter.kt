/*
 * Converts MerchantStatusBody to and from a JSON object with the single key status. The status
 * value itself is encoded and decoded by whatever adapter Moshi returns for the MerchantStatus
 * class, so its JSON form is decided there. fromJson keeps the last status value it sees and
 * ignores all other keys.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.qualeto.android.data.network.response.services.peltaria.MerchantStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter

class MerchantStatusBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MerchantStatusBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    /**
     * Requested once, when the adapter is constructed, and then reused by both fromJson and
     * toJson.
     */
    private val nullableMerchantStatusAdapter: JsonAdapter<MerchantStatus?> =
        moshi.adapter(
            MerchantStatus::class.java,
            emptySet(),
            "status"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MerchantStatusBody {
        var status: MerchantStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An input without a status key yields a body whose status is null.
                0 -> status = nullableMerchantStatusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchantStatusBody(
            status = status
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MerchantStatusBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes only the status key. How a null status appears depends on the delegate adapter.
        writer.beginObject()
        writer.name("status")
        nullableMerchantStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(MerchantStatusBody)") }
}
