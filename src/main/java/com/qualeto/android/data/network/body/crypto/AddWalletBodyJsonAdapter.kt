/*
 * Moshi adapter that turns AddWalletBody into an object with address followed by name, and back
 * again. Both keys are required and non-null. A JSON null fails at the key itself, while an absent
 * key fails after endObject, when the constructor arguments are resolved.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddWalletBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddWalletBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address", "name")

    /**
     * One String adapter serves both properties because they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): AddWalletBody {
        var address: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options, so the names list and these branches must
            // change together; -1 means a name that is not in the list.
            when (reader.selectName(options)) {
                0 -> address = stringAdapter.fromJson(reader) ?: throw unexpectedNull("address", "address", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddWalletBody(
            address = address ?: throw missingProperty("address", "address", reader),
            name = name ?: throw missingProperty("name", "name", reader),
        )
    }

    /**
     * Writes keys in a fixed order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: AddWalletBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddWalletBody)"
}
