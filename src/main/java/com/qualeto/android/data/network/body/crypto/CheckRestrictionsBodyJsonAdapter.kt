/*
 * Moshi adapter for CheckRestrictionsBody that maps its nine properties to snake_case keys. Four
 * delegate adapters are obtained once in the constructor and reused in both directions: required
 * strings, a nullable boxed Double, nullable strings and a PartnerTypeResponse adapter. Reading
 * gathers values into locals, then checks the five required ones when the object closes. Writing
 * emits all nine names in options order.
 */
package com.qualeto.android.data.network.body.crypto

import com.qualeto.android.data.network.response.crypto.PartnerTypeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CheckRestrictionsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckRestrictionsBody>() {
    /**
     * Indexes 0 to 8 correspond one to one with the when branches below. Changing one without the
     * other makes values land in the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "src_account",
            "intent_id",
            "network",
            "amount",
            "currency",
            "receiver_address",
            "receiver_wallet_id",
            "partner_type",
            "created_at",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "srcAccount")

    /**
     * Uses the boxed Double type rather than the primitive, so the adapter is typed Double? and
     * lets amount be null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "receiverAddress")

    /**
     * Declared nullable, so a null or absent partner_type is accepted and passed to the
     * constructor as null.
     */
    private val partnerTypeAdapter: JsonAdapter<PartnerTypeResponse?> =
        moshi.adapter(PartnerTypeResponse::class.java, emptySet(), "partnerType")

    override fun fromJson(reader: JsonReader): CheckRestrictionsBody {
        var srcAccount: String? = null
        var intentId: String? = null
        var network: String? = null
        var amount: Double? = null
        var currency: String? = null
        var receiverAddress: String? = null
        var receiverWalletId: String? = null
        var partnerType: PartnerTypeResponse? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their whole value, nested
            // objects included, so extra fields do not break parsing.
            when (reader.selectName(options)) {
                0 -> srcAccount = stringAdapter.fromJson(reader) ?: throw unexpectedNull("srcAccount", "src_account", reader)
                1 -> intentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("intentId", "intent_id", reader)
                2 -> network = stringAdapter.fromJson(reader) ?: throw unexpectedNull("network", "network", reader)
                // Optional fields take the delegate result directly. For example, {"amount":null}
                // and an object with no amount both yield amount == null.
                3 -> amount = nullableDoubleAdapter.fromJson(reader)
                4 -> currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("currency", "currency", reader)
                5 -> receiverAddress = nullableStringAdapter.fromJson(reader)
                6 -> receiverWalletId = nullableStringAdapter.fromJson(reader)
                7 -> partnerType = partnerTypeAdapter.fromJson(reader)
                8 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "created_at", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in constructor argument order. When several are missing, the
        // first one reported is src_account, then intent_id, and so on.
        return CheckRestrictionsBody(
            srcAccount = srcAccount ?: throw missingProperty("srcAccount", "src_account", reader),
            intentId = intentId ?: throw missingProperty("intentId", "intent_id", reader),
            network = network ?: throw missingProperty("network", "network", reader),
            amount = amount,
            currency = currency ?: throw missingProperty("currency", "currency", reader),
            receiverAddress = receiverAddress,
            receiverWalletId = receiverWalletId,
            partnerType = partnerType,
            createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
        )
    }

    /**
     * Only the outer value must be non-null. Null optional properties still have their name
     * written first and are then handed to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: CheckRestrictionsBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src_account")
        stringAdapter.toJson(writer, value.srcAccount)
        writer.name("intent_id")
        stringAdapter.toJson(writer, value.intentId)
        writer.name("network")
        stringAdapter.toJson(writer, value.network)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("receiver_address")
        nullableStringAdapter.toJson(writer, value.receiverAddress)
        writer.name("receiver_wallet_id")
        nullableStringAdapter.toJson(writer, value.receiverWalletId)
        writer.name("partner_type")
        partnerTypeAdapter.toJson(writer, value.partnerType)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    /**
     * Fixed label for logs and debugging; it does not reflect the instance's state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CheckRestrictionsBody)"
}
