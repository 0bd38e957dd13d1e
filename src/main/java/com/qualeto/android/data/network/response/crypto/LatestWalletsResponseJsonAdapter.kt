/*
 * Reads and writes LatestWalletsResponse as a JSON object whose single key, wallets, holds an
 * array. A list adapter for LatestWalletResponse elements is requested from Moshi in init and does
 * all the element parsing. This adapter only checks that the key is present and non-null. Unknown
 * keys are skipped, and toJson writes just the wallets key.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LatestWalletsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LatestWalletsResponse?>() {
    /**
     * There is only one name, so selectName returns 0 for wallets and -1 for anything else.
     */
    val options: JsonReader.Options

    
    /**
     * Parses the whole wallets array; fromJson rejects an explicit null from it.
     */
    val nullableListOfLatestWalletResponseAdapter:
        JsonAdapter<List<LatestWalletsResponse.LatestWalletResponse>>

    override fun fromJson(reader: JsonReader): LatestWalletsResponse {
        var wallets: List<LatestWalletsResponse.LatestWalletResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    wallets = nullableListOfLatestWalletResponseAdapter.fromJson(reader)
                    if (wallets == null) {
                        throw Util.unexpectedNull(
                            "wallets",
                            "wallets",
                            reader
                        )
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
        // An object with no wallets key, such as {}, fails here. An empty array [] passes and
        // gives an empty list.
        if (wallets == null) {
            throw Util.missingProperty("wallets", "wallets", reader)
        }
        return LatestWalletsResponse(
            wallets = wallets
        )
    }

    override fun toJson(writer: JsonWriter, value: LatestWalletsResponse?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallets")
        nullableListOfLatestWalletResponseAdapter.toJson(writer, value.wallets)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return DbHelpers.buildPrefixed(43, "GeneratedJsonAdapter(LatestWalletsResponse)")
    }

    init {
        options =
            JsonReader.Options.of("wallets")
        // The parameterized type asks Moshi for a List of LatestWalletResponse, so each element
        // goes through that class's own adapter.
        nullableListOfLatestWalletResponseAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, LatestWalletsResponse.LatestWalletResponse::class.java),
                emptySet(),
                "wallets"
            )
    }
}
