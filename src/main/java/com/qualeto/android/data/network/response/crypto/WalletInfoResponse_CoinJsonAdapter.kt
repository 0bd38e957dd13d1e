/*
 * Reads and writes a WalletInfoResponse.Coin as a one-key JSON object holding name, using the same
 * scan-then-check pattern as the wallet adapters. Unknown keys are skipped, an explicit null fails
 * at once, and a missing name fails after the object closes.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WalletInfoResponse_CoinJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletInfoResponse.Coin>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): WalletInfoResponse.Coin {
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists, so {"name": "A", "symbol": "a"} keeps name "A" and skips
            // symbol.
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this check and throws, since name is required.
        if (name == null) {
            throw missingProperty("name", "name", reader)
        }
        return WalletInfoResponse.Coin(
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletInfoResponse.Coin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * Capacity 45 is 21 for the prefix, 23 for the nested type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("WalletInfoResponse.Coin").append(')')
    }
}
