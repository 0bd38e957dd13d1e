/*
 * Converts CheckSellRestrictionsBody to and from a JSON object with snake_case keys. fromJson
 * reads keys in any order and matches each one against options by index. It keeps the values in
 * local variables and checks the required ones only after the object closes, then calls the
 * constructor. toJson writes all seven keys in a fixed order. Five string fields are required,
 * while amount and wallet_id may be absent or null. The three field adapters are fetched once from
 * Moshi at construction and reused on every call.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CheckSellRestrictionsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckSellRestrictionsBody>() {
    /**
     * Each key's position here is the index that selectName returns, and the when branches in
     * fromJson depend on it; for example "currency" is 4 and "created_at" is 6. Reordering this
     * list without renumbering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dst_account", "intent_id", "network", "amount",
            "currency", "wallet_id", "created_at")

    /**
     * Shared by all five required string fields, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dstAccount")

    /**
     * Uses the boxed Double type so that a missing or null amount can be held as null instead of a
     * primitive.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "amount")

    /**
     * Same String type as stringAdapter, but the wallet_id result is kept even when it is null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "walletId")

    override fun fromJson(reader: JsonReader): CheckSellRestrictionsBody {
        // Every local starts as null, which means "not seen yet" until its key turns up; a key
        // that appears twice keeps its last value.
        var dstAccount: String? = null
        var intentId: String? = null
        var network: String? = null
        var amount: Double? = null
        var currency: String? = null
        var walletId: String? = null
        var createdAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dstAccount = stringAdapter.fromJson(reader)
                    // A key that is present with an explicit null fails right away, naming both
                    // the property and the JSON key; this is a different error from the
                    // missing-key error raised after the loop.
                    if (dstAccount == null) {
                        throw Util.unexpectedNull("dstAccount", "dst_account", reader)
                    }
                }
                1 -> {
                    intentId = stringAdapter.fromJson(reader)
                    if (intentId == null) {
                        throw Util.unexpectedNull("intentId", "intent_id", reader)
                    }
                }
                2 -> {
                    network = stringAdapter.fromJson(reader)
                    if (network == null) {
                        throw Util.unexpectedNull("network", "network", reader)
                    }
                }
                // amount takes whatever the adapter returns, including null, and has no missing
                // check below, so both {"amount": null} and an absent key give amount = null.
                3 -> amount = doubleAdapter.fromJson(reader)
                4 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                // Like amount, wallet_id has no null or missing check, so walletId can end up
                // null.
                5 -> walletId = nullableStringAdapter.fromJson(reader)
                6 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absent required keys are reported only here, after endObject, and in this field order;
        // an object lacking both intent_id and currency fails naming intentId. The checks also let
        // the compiler smart-cast the locals to non-null for the constructor.
        if (dstAccount == null) {
            throw Util.missingProperty("dstAccount", "dst_account", reader)
        }
        if (intentId == null) {
            throw Util.missingProperty("intentId", "intent_id", reader)
        }
        if (network == null) {
            throw Util.missingProperty("network", "network", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (createdAt == null) {
            throw Util.missingProperty("createdAt", "created_at", reader)
        }
        return CheckSellRestrictionsBody(
                dstAccount = dstAccount,
                intentId = intentId,
                network = network,
                amount = amount,
                currency = currency,
                walletId = walletId,
                createdAt = createdAt
        )
    }

    /**
     * A null value_ is rejected because this adapter does not handle top-level null itself; keys
     * are then written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: CheckSellRestrictionsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dst_account")
        stringAdapter.toJson(writer, value_.dstAccount)
        writer.name("intent_id")
        stringAdapter.toJson(writer, value_.intentId)
        writer.name("network")
        stringAdapter.toJson(writer, value_.network)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("wallet_id")
        nullableStringAdapter.toJson(writer, value_.walletId)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of the appended label, so the builder never resizes.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(CheckSellRestrictionsBody)") }
}
