/*
 * Reads and writes TransferBody JSON with Moshi. fromJson gathers the eight keys, in any order,
 * into nullable locals and constructs TransferBody after endObject. It rejects a missing
 * sender_wallet_id, currency, network or intent_id, while receiver_wallet_id, receiver_address,
 * from_amount and amount may be null or absent. toJson emits all eight names in the order of the
 * options list. Three adapters, one per value type, are created in the constructor and shared
 * across the fields of that type.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TransferBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransferBody>() {
    /**
     * The position of each name in this list is the selectName result matched by the when in
     * fromJson, from sender_wallet_id at 0 to intent_id at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sender_wallet_id", "receiver_wallet_id", "receiver_address",
        "from_amount", "amount", "currency", "network", "intent_id"
    )

    /**
     * This adapter also serves currency, network and intentId. A JSON null for any of those four
     * required strings throws unexpectedNull at the key where it appears.
     */
    private val senderWalletIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderWalletId")

    private val receiverWalletIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "receiverWalletId")

    /**
     * This adapter uses the boxed Double type, so a JSON null is read as a null Double. It serves
     * both from_amount and amount.
     */
    private val fromAmountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "fromAmount")

    override fun fromJson(reader: JsonReader): TransferBody {
        reader.beginObject()
        var senderWalletId: String? = null
        var receiverWalletId: String? = null
        var receiverAddress: String? = null
        var fromAmount: Double? = null
        var amount: Double? = null
        var currency: String? = null
        var network: String? = null
        var intentId: String? = null
        while (reader.hasNext()) {
            // Example:
            // {"sender_wallet_id":"w1","currency":"c","network":"n","intent_id":"x","amount":5.0}
            // selects 0, 5, 6, 7, 4, leaving receiverWalletId, receiverAddress and fromAmount
            // null. A key given twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // After selectName returns -1 the unrecognised name is still pending, so the
                    // name and then its whole value, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> senderWalletId = senderWalletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "senderWalletId",
                    "sender_wallet_id",
                    reader
                )
                1 -> receiverWalletId = receiverWalletIdAdapter.fromJson(reader)
                2 -> receiverAddress = receiverWalletIdAdapter.fromJson(reader)
                3 -> fromAmount = fromAmountAdapter.fromJson(reader)
                4 -> amount = fromAmountAdapter.fromJson(reader)
                5 -> currency = senderWalletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader
                )
                6 -> network = senderWalletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "network",
                    "network",
                    reader
                )
                7 -> intentId = senderWalletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "intentId",
                    "intent_id",
                    reader
                )
            }
        }
        reader.endObject()
        // Required fields are checked here, after the object is closed. A missing key therefore
        // fails with missingProperty, while an explicit null has already failed inside the loop.
        return TransferBody(
            senderWalletId = senderWalletId ?: throw Util.missingProperty(
                "senderWalletId",
                "sender_wallet_id",
                reader
            ),
            receiverWalletId = receiverWalletId,
            receiverAddress = receiverAddress,
            fromAmount = fromAmount,
            amount = amount,
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            network = network ?: throw Util.missingProperty("network", "network", reader),
            intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TransferBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are passed straight to their adapters, so a null reaches the writer
        // as a null value rather than being skipped here.
        writer.beginObject()
        writer.name("sender_wallet_id")
        senderWalletIdAdapter.toJson(writer, value.senderWalletId)
        writer.name("receiver_wallet_id")
        receiverWalletIdAdapter.toJson(writer, value.receiverWalletId)
        writer.name("receiver_address")
        receiverWalletIdAdapter.toJson(writer, value.receiverAddress)
        writer.name("from_amount")
        fromAmountAdapter.toJson(writer, value.fromAmount)
        writer.name("amount")
        fromAmountAdapter.toJson(writer, value.amount)
        writer.name("currency")
        senderWalletIdAdapter.toJson(writer, value.currency)
        writer.name("network")
        senderWalletIdAdapter.toJson(writer, value.network)
        writer.name("intent_id")
        senderWalletIdAdapter.toJson(writer, value.intentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TransferBody)"
}
