/*
 * Converts DefaultCurrencyBody to and from a two-key JSON object. fromJson walks the keys in any
 * order, matching each against options by index and skipping unknown ones. An explicit null fails
 * immediately, and a missing key fails after endObject. toJson writes "currency" and then
 * "set_default".
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DefaultCurrencyBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultCurrencyBody>() {
    /**
     * Index 0 is "currency" and index 1 is "set_default", which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "set_default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currency")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "setDefault")

    override fun fromJson(reader: JsonReader): DefaultCurrencyBody {
        var currency: String? = null
        // Held as Boolean? so that "not yet seen" can be told apart from false.
        var setDefault: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so that the loop can
                    // continue to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                1 -> {
                    setDefault = booleanAdapter.fromJson(reader)
                    if (setDefault == null) {
                        throw Util.unexpectedNull("setDefault", "set_default", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so {} fails naming currency before setDefault; passing
        // them smart-casts both locals to non-null.
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (setDefault == null) {
            throw Util.missingProperty("setDefault", "set_default", reader)
        }
        return DefaultCurrencyBody(
                currency = currency,
                setDefault = setDefault
        )
    }

    override fun toJson(writer: JsonWriter, value_: DefaultCurrencyBody?) {
        // A null value_ is rejected before anything is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("set_default")
        booleanAdapter.toJson(writer, value_.setDefault)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(DefaultCurrencyBody)") }
}
