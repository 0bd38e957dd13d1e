/*
 * Converts the wallet JSON object to and from WalletResponse, which has seven required properties
 * including a nested list of coins. Reading walks the object's keys in any order and matches each
 * against options by position. It decodes the value with the adapter for its type and holds it in
 * a nullable local. Only after the object is closed are all seven values checked and the
 * WalletResponse built. Writing emits the same seven keys in a fixed order, and the member
 * adapters are fetched once from Moshi at construction and reused on every call.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class WalletResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletResponse>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list means renumbering the when branches; for example the key "balance" yields 3.
     */
    val options: Options = Options.of("result_code", "wallet_id", "icon_url", "balance", "name",
            "currency", "coins")

    val resultCodeAdapter: JsonAdapter<ResultCode> =
        moshi.adapter<ResultCode>(ResultCode::class.java, emptySet(), "resultCode")

    /**
     * One String adapter serves wallet_id, icon_url, name and currency alike.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "walletId")

    val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.java, emptySet(), "balance")

    /**
     * Each element of coins is read and written through the adapter Moshi supplies for
     * WalletResponse.Coin, so one bad coin fails the whole wallet.
     */
    val coinsAdapter: JsonAdapter<List<WalletResponse.Coin>> =
        moshi.adapter<List<WalletResponse.Coin>>(Types.newParameterizedType(List::class.java, WalletResponse.Coin::class.java), emptySet(),
            "coins")

    public override fun fromJson(reader: JsonReader): WalletResponse {
        var resultCode: ResultCode? = null
        var walletId: String? = null
        var iconUrl: String? = null
        var balance: Double? = null
        var name: String? = null
        var currency: String? = null
        var coins: List<WalletResponse.Coin>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key throws at once through unexpectedNull, which differs
            // from a key that never appears; if a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "result_code", reader)

                1 -> walletId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletId",
                        "wallet_id", reader)

                2 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                        "icon_url", reader)

                3 -> balance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                        "balance", reader)

                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)

                5 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)

                6 -> coins = coinsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coins", "coins",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects included, must be consumed
                    // so the next hasNext and selectName see the following key.
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after the whole object has been consumed, so a
        // missing key is reported with the reader already past the object.
        reader.endObject()
        // The arguments are evaluated in the order written, so for an empty object {} the error
        // names result_code first.
        return WalletResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            walletId = walletId ?: throw Util.missingProperty("walletId", "wallet_id", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            coins = coins ?: throw Util.missingProperty("coins", "coins", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WalletResponse?) {
        if (value_ == null) {
            // Callers with nullable values must wrap this adapter with nullSafe(); otherwise null
            // is rejected here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("wallet_id")
        stringAdapter.toJson(writer, value_.walletId)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("balance")
        doubleAdapter.toJson(writer, value_.balance)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("coins")
        coinsAdapter.toJson(writer, value_.coins)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the label GeneratedJsonAdapter(WalletResponse): 21 + 14 + 1.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("WalletResponse")
            append(')')
        }
}
