/*
 * Converts a sell request body between JSON and SellBody with Moshi, mapping snake_case keys to
 * properties. fromJson reads the keys in any order into local variables and builds the object only
 * after the closing brace, so required fields are checked once the whole object has been read.
 * toJson writes all five keys in a fixed order. The three field adapters are obtained once in the
 * constructor and reused in both directions and across fields of the same type.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SellBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SellBody>() {
    /**
     * The position of each name here is the selectName result that the when in fromJson branches
     * on, from intent_id at 0 to amount at 4. Reordering the list without renumbering the branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intent_id", "network", "wallet_id", "address", "amount")

    private val intentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "intentId")

    private val walletIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "walletId")

    /**
     * This adapter is built on the primitive double type, so a JSON null for amount ends in an
     * error rather than a null property.
     */
    private val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): SellBody {
        reader.beginObject()
        var intentId: String? = null
        var network: String? = null
        var walletId: String? = null
        var address: String? = null
        var amount: Double? = null
        while (reader.hasNext()) {
            // Example: {"intent_id":"i1","extra":true,"network":"n","amount":2.5} selects 0, -1,
            // 1, 4. The extra key is skipped, and walletId and address stay null. A repeated key
            // overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unrecognised name unconsumed, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> intentId = intentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "intentId",
                    "intent_id",
                    reader
                )
                1 -> network = intentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "network",
                    "network",
                    reader
                )
                // For wallet_id and address, null and absence are treated alike, and both end as
                // null in SellBody.
                2 -> walletId = walletIdAdapter.fromJson(reader)
                3 -> address = walletIdAdapter.fromJson(reader)
                4 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
            }
        }
        reader.endObject()
        // This runs after endObject. A missing intent_id, network or amount raises
        // missingProperty, which names both the Kotlin and the JSON name.
        return SellBody(
            intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
            network = network ?: throw Util.missingProperty("network", "network", reader),
            walletId = walletId,
            address = address,
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SellBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intent_id")
        intentIdAdapter.toJson(writer, value.intentId)
        writer.name("network")
        intentIdAdapter.toJson(writer, value.network)
        writer.name("wallet_id")
        walletIdAdapter.toJson(writer, value.walletId)
        writer.name("address")
        walletIdAdapter.toJson(writer, value.address)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SellBody)"
}
