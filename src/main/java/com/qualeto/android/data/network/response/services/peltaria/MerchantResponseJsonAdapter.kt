/*
 * Reads and writes MerchantResponse as a JSON object whose only recognised key is merchant,
 * handing the nested object to the Moshi adapter for Merchant. The merchant key is required, so
 * decoding throws when it is absent or null. Any other key is skipped.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MerchantResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("merchant")
    private val merchantAdapter: JsonAdapter<Merchant?> = moshi.adapter(Merchant::class.java, emptySet(), "merchant")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MerchantResponse {
        reader.beginObject()
        // Stays null only if merchant never appeared, which the missingProperty check after the
        // loop turns into an exception.
        var merchant: Merchant? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // merchant is required and may not be null
                0 -> merchant = merchantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchant", "merchant", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchantResponse(merchant ?: throw Util.missingProperty("merchant", "merchant", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MerchantResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchant")
        // The nested merchant is written by the Merchant adapter, so its keys and their order
        // follow that adapter's toJson.
        merchantAdapter.toJson(writer, value.merchant)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MerchantResponse)"
}
