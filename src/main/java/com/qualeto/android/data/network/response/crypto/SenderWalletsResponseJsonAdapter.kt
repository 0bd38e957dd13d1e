/*
 * Reads and writes SenderWalletsResponse JSON, whose only key is wallets, through a list adapter
 * built from the given Moshi for WalletOnCurrencyResponse elements. fromJson skips every other key
 * and requires wallets to be present and non-null. toJson writes wallets back as the single key.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused", "NAME_SHADOWING")
class SenderWalletsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SenderWalletsResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("wallets")

    val walletsAdapter: JsonAdapter<List<WalletsOnCurrencyResponse.WalletOnCurrencyResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WalletsOnCurrencyResponse.WalletOnCurrencyResponse::class.java), emptySet(),
            "wallets")

    /**
     * Capacity 43 is the returned text's exact length: 20 + 1 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter").append('(').append("SenderWalletsResponse").append(')')
            }

    override fun fromJson(reader: JsonReader): SenderWalletsResponse {
        var wallets: List<WalletsOnCurrencyResponse.WalletOnCurrencyResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If wallets appears more than once, the last occurrence wins; an empty array
                // passes and becomes an empty list.
                0 -> wallets = walletsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallets", "wallets",
                        reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return SenderWalletsResponse(
            wallets = wallets ?: throw Util.missingProperty("wallets", "wallets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SenderWalletsResponse?) {
        // A null value is rejected before anything is written, so the writer is left untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallets")
        this.walletsAdapter.toJson(writer, value.wallets)
        writer.endObject()
    }
}
