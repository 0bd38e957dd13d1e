/*
 * Converts UploadPassportBody to and from a JSON object whose only recognised key is "passport",
 * passing the nested object to the Moshi adapter for UploadPassport. Other keys are skipped, name
 * and value together, so the reader stays aligned.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadPassportBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadPassportBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("passport")

    private val passportAdapter: JsonAdapter<UploadPassport> =
            moshi.adapter(UploadPassport::class.java, emptySet(), "passport")

    override fun toString(): String = "GeneratedJsonAdapter(UploadPassportBody)"

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): UploadPassportBody? {
        var passport: UploadPassport? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null passport fails at once, even though every field inside
                // UploadPassport is optional.
                0 -> passport = passportAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("passport", "passport", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {} ends with passport null and throws a missing-property error.
        return UploadPassportBody(
            passport = passport ?: throw Util.missingProperty("passport", "passport", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadPassportBody?) {
        if (value == null) {
            // The value itself must not be null; wrap this adapter with nullSafe to allow that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passport")
        passportAdapter.toJson(writer, value.passport)
        writer.endObject()
    }
}
