/*
 * Reads and writes BetweenAccountsBody as JSON. fromJson matches each key by its index in options,
 * skips unknown keys, and keeps the last value when a key repeats. Six fields accept JSON null or
 * absence and end up null. intentId is checked twice: an explicit null fails while reading, and an
 * absent key fails when the object is built. toJson writes all seven keys in declaration order.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BetweenAccountsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BetweenAccountsBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "currency",
        "dst_account",
        "src_account",
        "payment_id",
        "intent_id",
        "commission_token",
    )

    /**
     * The boxed Double type is used so that a null amount can be read and written.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * This is the same String adapter as nullableStringAdapter, but it is typed non-null; its
     * fromJson still returns null for JSON null, which the intentId branch checks.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "intentId")

    override fun fromJson(reader: JsonReader): BetweenAccountsBody {
        var amount: Double? = null
        var currency: String? = null
        var dstAccount: String? = null
        var srcAccount: String? = null
        var paymentId: String? = null
        // Nullable only while reading, so a missing "intent_id" can be told apart from one that
        // was read.
        var intentId: String? = null
        var commissionToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> dstAccount = nullableStringAdapter.fromJson(reader)
                3 -> srcAccount = nullableStringAdapter.fromJson(reader)
                4 -> paymentId = nullableStringAdapter.fromJson(reader)
                // unexpectedNull reports a key that is present with a null value. For example,
                // {"intent_id": null} fails here, before the object is built.
                5 -> intentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
                6 -> commissionToken = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // If "intent_id" never appeared, intentId is still null and missingProperty fails the
        // read; the other fields pass through as null.
        return BetweenAccountsBody(
            amount = amount,
            currency = currency,
            dstAccount = dstAccount,
            srcAccount = srcAccount,
            paymentId = paymentId,
            intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
            commissionToken = commissionToken,
        )
    }

    override fun toJson(writer: JsonWriter, value: BetweenAccountsBody?) {
        if (value == null) {
            // A null body can't be written as an object, so callers must wrap this adapter in
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)

        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)

        writer.name("dst_account")
        nullableStringAdapter.toJson(writer, value.dstAccount)

        writer.name("src_account")
        nullableStringAdapter.toJson(writer, value.srcAccount)

        writer.name("payment_id")
        nullableStringAdapter.toJson(writer, value.paymentId)

        writer.name("intent_id")
        // intentId is non-null in the class, so this key always gets a string value.
        stringAdapter.toJson(writer, value.intentId)

        writer.name("commission_token")
        nullableStringAdapter.toJson(writer, value.commissionToken)
        writer.endObject()
    }

    /**
     * The capacity 41 equals the length of the appended text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(BetweenAccountsBody)") }
}
