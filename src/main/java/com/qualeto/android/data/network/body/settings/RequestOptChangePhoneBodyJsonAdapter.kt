/*
 * Reads and writes a RequestOptChangePhoneBody as a JSON object whose one key, new_phone_number,
 * fills newPhoneNumber via a String adapter. Unknown keys are skipped, so extra keys do not break
 * a read.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Converts [RequestOptChangePhoneBody] objects to JSON and back.
 */
class RequestOptChangePhoneBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RequestOptChangePhoneBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("new_phone_number")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newPhoneNumber")

    /**
     * Nothing is required: {"other":1} reads as a body with a null newPhoneNumber, and the other
     * key is skipped.
     */
    override fun fromJson(reader: JsonReader): RequestOptChangePhoneBody {
        var newPhoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newPhoneNumber = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value, so unknown arrays or objects are
                    // passed over too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestOptChangePhoneBody(newPhoneNumber = newPhoneNumber)
    }

    /**
     * A null body throws; wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RequestOptChangePhoneBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_phone_number")
        stringAdapter.toJson(writer, value_.newPhoneNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestOptChangePhoneBody)"
}
