/*
 * Reads and writes a single wallet entry of WalletsOnCurrencyResponse, which has six required
 * properties ending in a list of networks. fromJson moves key by key, picking a branch from the
 * index selectName gives against options. It decodes each value with the adapter for its type: one
 * for all four strings, one for balance and one for the networks list. No object is created until
 * endObject has run and every local is set. toJson writes the six keys in the options order and
 * refuses a null wallet.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class WalletsOnCurrencyResponse_WalletOnCurrencyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletsOnCurrencyResponse.WalletOnCurrencyResponse>() {
    /**
     * The index of each name is its branch number in fromJson, so networks is 5; inserting a key
     * means shifting the numbers that follow it.
     */
    val options: Options = Options.of("wallet_id",
            "name",
            "balance",
            "currency",
            "icon_url",
            "networks")

    /**
     * Used for wallet_id, name, currency and icon_url.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "walletId")

    val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.java, emptySet(), "balance")

    /**
     * Each network element is decoded by Moshi's adapter for NetworkResponse, and an exception
     * from any element aborts the whole wallet.
     */
    val networksAdapter: JsonAdapter<List<NetworkResponse>> =
        moshi.adapter<List<NetworkResponse>>(Types.newParameterizedType(List::class.java, NetworkResponse::class.java), emptySet(),
            "networks")

    public override
            fun fromJson(reader: JsonReader): WalletsOnCurrencyResponse.WalletOnCurrencyResponse {
        var walletId: String? = null
        var name: String? = null
        var balance: Double? = null
        var currency: String? = null
        var iconUrl: String? = null
        var networks: List<NetworkResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"wallet_id":"w1","balance":0}, wallet_id selects 0 and balance selects 2,
            // storing 0.0; the entry then fails as name is missing.
            when (reader.selectName(options)) {
                0 -> walletId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletId",
                        "wallet_id", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)

                2 -> balance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                        "balance", reader)

                3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)

                4 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                        "icon_url", reader)

                // A JSON null for networks throws here, while [] is kept as an empty list.
                5 -> networks = networksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networks",
                        "networks", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means the whole entry is consumed before any missing key is
        // reported.
        reader.endObject()
        // Checks run in parameter order, so a wallet with only networks fails on wallet_id.
        return WalletsOnCurrencyResponse.WalletOnCurrencyResponse(
                walletId = walletId ?: throw Util.missingProperty("walletId", "wallet_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
                networks = networks ?: throw Util.missingProperty("networks", "networks", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WalletsOnCurrencyResponse.WalletOnCurrencyResponse?) {
        if (value_ == null) {
            // Writing null needs nullSafe() around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallet_id")
        stringAdapter.toJson(writer, value_.walletId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("balance")
        doubleAdapter.toJson(writer, value_.balance)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("networks")
        networksAdapter.toJson(writer, value_.networks)
        writer.endObject()
    }

    /**
     * 72 is the exact length of the resulting label: 21 + 50 + 1.
     */
    public override fun toString(): String = buildString(72) {
            append("GeneratedJsonAdapter(").append("WalletsOnCurrencyResponse.WalletOnCurrencyResponse")
            append(')')
        }
}
