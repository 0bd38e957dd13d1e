/*
 * Reads and writes BuyBody as a flat JSON object through four delegate adapters, fetched from
 * Moshi once at construction. One handles PartnerTypeResponse, one is shared by every required
 * string, one nullable string adapter covers the two optional receiver fields, and a primitive
 * double adapter handles amount. fromJson fills one nullable local per property while scanning
 * keys in any order, then checks them together. toJson emits the seven keys in a fixed order.
 */
package com.qualeto.android.data.network.body.crypto

import com.qualeto.android.data.network.response.crypto.PartnerTypeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BuyBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuyBody>() {
    /**
     * The order here defines the indexes returned by selectName. Each position matches a branch in
     * fromJson, so inserting a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "partner_type",
            "intent_id",
            "receiver_currency",
            "receiver_address",
            "receiver_network",
            "receiver_wallet_id",
            "amount",
        )

    private val partnerTypeAdapter: JsonAdapter<PartnerTypeResponse> =
        moshi.adapter(PartnerTypeResponse::class.java, emptySet(), "cryptoPartnerType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "intentId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "receiverAddress")

    /**
     * Taken from the primitive double type, so amount is handled as a required number rather than
     * an optional one.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): BuyBody {
        // Locals start as null to mean "not seen yet"; the required ones are checked only after
        // the object ends.
        var cryptoPartnerType: PartnerTypeResponse? = null
        var intentId: String? = null
        var receiverCurrency: String? = null
        var receiverAddress: String? = null
        var receiverNetwork: String? = null
        var receiverWalletId: String? = null
        var amount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cryptoPartnerType = partnerTypeAdapter.fromJson(reader) ?: throw unexpectedNull("cryptoPartnerType", "partner_type", reader)
                1 -> intentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("intentId", "intent_id", reader)
                2 -> receiverCurrency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receiverCurrency", "receiver_currency", reader)
                // There is no null check here: an explicit null and an absent key both leave
                // receiverAddress null, and receiverWalletId at index 5 behaves the same way.
                3 -> receiverAddress = nullableStringAdapter.fromJson(reader)
                4 -> receiverNetwork = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receiverNetwork", "receiver_network", reader)
                5 -> receiverWalletId = nullableStringAdapter.fromJson(reader)
                6 -> amount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object lacking amount passes the loop but throws here through
        // missingProperty, naming amount. A present intent_id of null would already have thrown
        // inside the loop via unexpectedNull.
        return BuyBody(
            cryptoPartnerType = cryptoPartnerType ?: throw missingProperty("cryptoPartnerType", "partner_type", reader),
            intentId = intentId ?: throw missingProperty("intentId", "intent_id", reader),
            receiverCurrency = receiverCurrency ?: throw missingProperty("receiverCurrency", "receiver_currency", reader),
            receiverAddress = receiverAddress,
            receiverNetwork = receiverNetwork ?: throw missingProperty("receiverNetwork", "receiver_network", reader),
            receiverWalletId = receiverWalletId,
            amount = amount ?: throw missingProperty("amount", "amount", reader),
        )
    }

    /**
     * Keys are written in the same order as options, whatever order they were read in. The
     * optional receiver fields are handed to the nullable adapter even when they are null.
     */
    override fun toJson(writer: JsonWriter, value: BuyBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partner_type")
        partnerTypeAdapter.toJson(writer, value.cryptoPartnerType)
        writer.name("intent_id")
        stringAdapter.toJson(writer, value.intentId)
        writer.name("receiver_currency")
        stringAdapter.toJson(writer, value.receiverCurrency)
        writer.name("receiver_address")
        nullableStringAdapter.toJson(writer, value.receiverAddress)
        writer.name("receiver_network")
        stringAdapter.toJson(writer, value.receiverNetwork)
        writer.name("receiver_wallet_id")
        nullableStringAdapter.toJson(writer, value.receiverWalletId)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuyBody)"
}
