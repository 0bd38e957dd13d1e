/*
 * Reads and writes a WalletInfoResponse as a JSON object of seven keys, with nested coin objects
 * decoded through the Coin adapter that Moshi resolves for the list type. fromJson scans keys in
 * any order into nullable locals and rejects an explicit null as soon as it is read. After the
 * object closes, it rejects any key that never appeared, checking them in declaration order.
 * toJson writes the same seven keys in a fixed order.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types

class WalletInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletInfoResponse>() {

    /**
     * Positions 0 to 6 are the indices matched by the when branches in fromJson, so inserting or
     * reordering a name here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
        "suggested_name", "network", "currency", "balance", "icon_url", "coins")

    private val resultCodeAdapter: JsonAdapter<ResultCode> =
        moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    /**
     * One String adapter is shared by suggested_name, network, currency and icon_url, even though
     * it is requested under the suggestedName field name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "suggestedName")

    private val balanceAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "balance")

    /**
     * Built from the parameterized type List<Coin>, so Moshi combines its list adapter with the
     * Coin adapter and decodes each element as a coin object.
     */
    private val coinsAdapter: JsonAdapter<List<WalletInfoResponse.Coin>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WalletInfoResponse.Coin::class.java), emptySet(), "coins")

    override fun fromJson(reader: JsonReader): WalletInfoResponse {
        var resultCode: ResultCode? = null
        var suggestedName: String? = null
        var network: String? = null
        var currency: String? = null
        var balance: Double? = null
        var iconUrl: String? = null
        var coins: List<WalletInfoResponse.Coin>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped. A key that appears twice keeps the value
            // read last, since each branch overwrites its local.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = resultCodeAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw unexpectedNull("resultCode",
                            "result_code", reader)
                    }
                }
                1 -> {
                    suggestedName = stringAdapter.fromJson(reader)
                    if (suggestedName == null) {
                        throw unexpectedNull("suggestedName",
                            "suggested_name", reader)
                    }
                }
                2 -> {
                    network = stringAdapter.fromJson(reader)
                    if (network == null) {
                        throw unexpectedNull("network", "network",
                            reader)
                    }
                }
                3 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw unexpectedNull("currency", "currency",
                            reader)
                    }
                }
                4 -> {
                    // balance is read through the primitive double adapter and boxed into the
                    // nullable local, so its absence can still be detected after the loop.
                    balance = balanceAdapter.fromJson(reader)
                    if (balance == null) {
                        throw unexpectedNull("balance", "balance",
                            reader)
                    }
                }
                5 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw unexpectedNull("iconUrl", "icon_url",
                            reader)
                    }
                }
                6 -> {
                    // A null coins value fails here, but an empty array yields an empty list and
                    // passes.
                    coins = coinsAdapter.fromJson(reader)
                    if (coins == null) {
                        throw unexpectedNull("coins", "coins",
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
        // Presence checks run only after endObject. An object holding only result_code and network
        // is therefore read to its end and then fails on suggested_name, the first absent field in
        // this order.
        reader.endObject()
        if (resultCode == null) {
            throw missingProperty("resultCode", "result_code", reader)
        }
        if (suggestedName == null) {
            throw missingProperty("suggestedName",
                "suggested_name", reader)
        }
        if (network == null) {
            throw missingProperty("network", "network", reader)
        }
        if (currency == null) {
            throw missingProperty("currency", "currency", reader)
        }
        if (balance == null) {
            throw missingProperty("balance", "balance", reader)
        }
        if (iconUrl == null) {
            throw missingProperty("iconUrl", "icon_url", reader)
        }
        if (coins == null) {
            throw missingProperty("coins", "coins", reader)
        }
        return WalletInfoResponse(
                resultCode = resultCode,
                suggestedName = suggestedName,
                network = network,
                currency = currency,
                balance = balance,
                iconUrl = iconUrl,
                coins = coins
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, so reading this output back restores
        // every field.
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("suggested_name")
        stringAdapter.toJson(writer, value.suggestedName)
        writer.name("network")
        stringAdapter.toJson(writer, value.network)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("balance")
        balanceAdapter.toJson(writer, value.balance)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("coins")
        coinsAdapter.toJson(writer, value.coins)
        writer.endObject()
    }

    /**
     * Capacity 40 equals 21 characters of prefix, 18 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WalletInfoResponse").append(')')
    }
}
