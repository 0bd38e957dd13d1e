/*
 * Converts the JSON object with wallets and another_wallet_networks to and from
 * WalletsOnCurrencyResponse. Both keys are required lists, and the elements of each list are
 * handled by the adapters Moshi supplies for WalletOnCurrencyResponse and NetworkResponse. Reading
 * accepts the two keys in either order and ignores any others; writing emits wallets first.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class WalletsOnCurrencyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletsOnCurrencyResponse>() {
    /**
     * selectName returns 0 for wallets and 1 for another_wallet_networks, the branch numbers used
     * in fromJson.
     */
    val options: Options = Options.of("wallets",
            "another_wallet_networks")

    val walletsAdapter: JsonAdapter<List<WalletsOnCurrencyResponse.WalletOnCurrencyResponse>>
            = moshi.adapter<List<WalletsOnCurrencyResponse.WalletOnCurrencyResponse>>(Types.newParameterizedType(List::class.java, WalletsOnCurrencyResponse.WalletOnCurrencyResponse::class.java),
            emptySet(), "wallets")

    /**
     * Built for List<NetworkResponse>, this adapter serves only another_wallet_networks in this
     * class.
     */
    val networksAdapter: JsonAdapter<List<NetworkResponse>> =
        moshi.adapter<List<NetworkResponse>>(Types.newParameterizedType(List::class.java, NetworkResponse::class.java), emptySet(),
            "anotherWalletNetworks")

    public override fun fromJson(reader: JsonReader): WalletsOnCurrencyResponse {
        var wallets: List<WalletsOnCurrencyResponse.WalletOnCurrencyResponse>? = null
        var anotherWalletNetworks: List<NetworkResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An empty array is accepted and yields an empty list; only null or an absent key
            // fails.
            when (reader.selectName(options)) {
                0 -> wallets = walletsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallets",
                        "wallets", reader)

                1 -> anotherWalletNetworks = networksAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("anotherWalletNetworks", "another_wallet_networks", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value consumes it whole, even a nested array, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, wallets is reported first.
        return WalletsOnCurrencyResponse(
            wallets = wallets ?: throw Util.missingProperty("wallets", "wallets", reader),
            anotherWalletNetworks = anotherWalletNetworks ?: throw
                    Util.missingProperty("anotherWalletNetworks", "another_wallet_networks", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WalletsOnCurrencyResponse?) {
        // Wrap this adapter with nullSafe() when a null response must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallets")
        walletsAdapter.toJson(writer, value_.wallets)
        writer.name("another_wallet_networks")
        networksAdapter.toJson(writer, value_.anotherWalletNetworks)
        writer.endObject()
    }

    /**
     * 47 matches the length of the label GeneratedJsonAdapter(WalletsOnCurrencyResponse).
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("WalletsOnCurrencyResponse")
            append(')')
        }
}
