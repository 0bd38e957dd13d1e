/*
 * Reads and writes one wallet entry of the latest-wallets response as a Moshi JSON object.
 * fromJson steps through the object's names, turns each into an index with the options table,
 * passes the value to a per-type adapter and keeps the result in a nullable local. Only after the
 * object ends does it check that name, type and networks were all present, and then it builds the
 * entry. toJson writes the same eight names back in a fixed order. The adapters are created once
 * in the constructor from the Moshi instance and reused on every call.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LatestWalletsResponse_LatestWalletResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LatestWalletsResponse.LatestWalletResponse>() {

    /**
     * The position of each name here is the index selectName returns, so it must match branches 0
     * to 7 in fromJson. Reordering or inserting a name without updating those branches sends
     * values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wallet_id", "name", "address", "type", "balance", "currency", "icon_url", "networks")

    /**
     * One nullable String adapter serves wallet_id, address, currency and icon_url, so a JSON null
     * in any of them is kept as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "walletId")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val walletTypeResponseAdapter: JsonAdapter<LatestWalletsResponse.WalletTypeResponse> = moshi.adapter(LatestWalletsResponse.WalletTypeResponse::class.java, emptySet(), "type")

    /**
     * The boxed Double type lets balance be absent or null, which a primitive double could not
     * hold.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "balance")

    private val networkResponseListAdapter: JsonAdapter<List<NetworkResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, NetworkResponse::class.java), emptySet(), "networks")

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("LatestWalletsResponse.LatestWalletResponse").append(')')
    }

    /**
     * Unknown names are skipped. If a known name appears twice, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): LatestWalletsResponse.LatestWalletResponse {
        reader.beginObject()
        var walletId: String? = null
        var name: String? = null
        var address: String? = null
        var type: LatestWalletsResponse.WalletTypeResponse? = null
        var balance: Double? = null
        var currency: String? = null
        var iconUrl: String? = null
        var networks: List<NetworkResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> walletId = stringAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails here with unexpectedNull. A
                // missing key fails later with missingProperty, so the two errors tell the cases
                // apart.
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> address = stringAdapter.fromJson(reader)
                3 -> type = walletTypeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> balance = doubleAdapter.fromJson(reader)
                5 -> currency = stringAdapter.fromJson(reader)
                6 -> iconUrl = stringAdapter.fromJson(reader)
                7 -> networks = networkResponseListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networks", "networks", reader)
            }
        }
        reader.endObject()
        // Optional fields that were never set stay null. For example, an object with only name,
        // type and networks builds an entry whose walletId, address, balance, currency and iconUrl
        // are all null.
        return LatestWalletsResponse.LatestWalletResponse(
            walletId,
            name ?: throw Util.missingProperty("name", "name", reader),
            address,
            type ?: throw Util.missingProperty("type", "type", reader),
            balance,
            currency,
            iconUrl,
            networks ?: throw Util.missingProperty("networks", "networks", reader),
        )
    }

    /**
     * Every name is written, the nullable ones included. Whether a null field actually appears in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: LatestWalletsResponse.LatestWalletResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallet_id")
        stringAdapter.toJson(writer, value.walletId)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("type")
        walletTypeResponseAdapter.toJson(writer, value.type)
        writer.name("balance")
        doubleAdapter.toJson(writer, value.balance)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("networks")
        networkResponseListAdapter.toJson(writer, value.networks)
        writer.endObject()
    }
}
