/*
 * Reads and writes SignaturesResponse with Moshi. It pairs result_code with a String adapter and
 * signatures with a nested SignaturesObj adapter taken from the same Moshi instance. Unknown keys
 * are skipped. result_code is optional and may be absent or null. signatures must appear with a
 * non-null value or parsing throws.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SignaturesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignaturesResponse>() {
    /**
     * Index 0 is result_code and index 1 is signatures, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "signatures")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resultCode")
    private val signaturesAdapter: JsonAdapter<SignaturesObj> = moshi.adapter(
        SignaturesObj::class.java,
        emptySet(), "signatures")

    override fun fromJson(reader: JsonReader): SignaturesResponse {
        reader.beginObject()
        var resultCode: String? = null
        var signatures: SignaturesObj? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check here, unlike the signatures branch, because resultCode is
                // nullable. An absent key also leaves it null.
                0 -> resultCode = stringAdapter.fromJson(reader)
                1 -> signatures = signaturesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "signatures", "signatures", reader
                )
            }
        }
        reader.endObject()
        return SignaturesResponse(
            resultCode = resultCode,
            signatures = signatures ?: throw Util.missingProperty("signatures", "signatures",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignaturesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        // resultCode may be null here, and it is passed unchanged to the shared String adapter.
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("signatures")
        signaturesAdapter.toJson(writer, value_.signatures)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignaturesResponse)"
}
