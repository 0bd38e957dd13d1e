/*
 * Converts DefaultWalletBody to and from a JSON object with a single "set_default" key. fromJson
 * skips any other key and fails if set_default is null or absent. toJson writes that one key
 * inside an object.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DefaultWalletBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultWalletBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("set_default")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "setDefault")

    override fun fromJson(reader: JsonReader): DefaultWalletBody {
        // Starts as null, meaning not seen, so a real false value is not mistaken for a missing
        // key.
        var setDefault: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    setDefault = booleanAdapter.fromJson(reader)
                    if (setDefault == null) {
                        throw Util.unexpectedNull("setDefault", "set_default", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Input such as {"other":1} has its only key skipped and ends here with a missing-property
        // error for set_default.
        if (setDefault == null) {
            throw Util.missingProperty("setDefault", "set_default", reader)
        }
        return DefaultWalletBody(
                setDefault = setDefault
        )
    }

    override fun toJson(writer: JsonWriter, value_: DefaultWalletBody?) {
        // Rejects a null value_ instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("set_default")
        booleanAdapter.toJson(writer, value_.setDefault)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(DefaultWalletBody)") }
}
