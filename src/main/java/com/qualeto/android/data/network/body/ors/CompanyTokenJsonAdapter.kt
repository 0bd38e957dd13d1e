/*
 * Converts CompanyToken to and from a one-key JSON object, {"token": …}. Reading keeps the last
 * token seen, ignores other keys, and requires token to be present and non-null. Writing always
 * emits exactly that key.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CompanyTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompanyToken>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "token",
        )

    private val tokenAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "token",
        )

    /**
     * Example: {"token":"t","token":"u"} yields CompanyToken(token = "u") because the later value
     * overwrites the local. {} fails after endObject with a missing-property error.
     */
    override fun fromJson(reader: JsonReader): CompanyToken {
        reader.beginObject()

        var token: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token =
                        tokenAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "token",
                            "token",
                            reader,
                        )
                }
                -1 -> {
                    // selectName returned -1 without consuming the name, so the name is skipped
                    // first and then its value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return CompanyToken(
            token =
                token
                    ?: throw Util.missingProperty(
                        "token",
                        "token",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CompanyToken?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact label length: 21 + 12 for CompanyToken + 1.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(CompanyToken)") }
}
