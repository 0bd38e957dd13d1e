package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.n_2
import om.b_2

class CheckSellRestrictionsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckSellRestrictionsBody>() {
    /**
     * The position of each name here is the index matched in fromJson's when, so reordering or
     * inserting a name means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dst_account", "intent_id", "network", "amount",
            "currency", "wallet_id", "created_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dstAccount")

    /**
     * Boxed Double, so amount can stay null; it is the only numeric field and is never
     * null-checked.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "amount")

    /**
     * wallet_id is the one optional String; every other String field goes through stringAdapter
     * and must be non-null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "walletId")

    /**
     * A repeated key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): CheckSellRestrictionsBody {
        var dstAccount: String? = null
        var intentId: String? = null
        var network: String? = null
        var amount: Double? = null
        var currency: String? = null
        var walletId: String? = null
        var createdAt: String? = null

        reader.t0()
        while (reader.hasNext()) {
            when (reader.v(options)) {
                -1 -> {
                    reader.C()
                    reader.G()
                }
                0 -> {
                    dstAccount = stringAdapter.fromJson(reader)
                    // This check rejects a key present with a null value; the checks after the
                    // loop reject a key that never appeared.
                    if (dstAccount == null) {
                        throw b_2.l("dstAccount", "dst_account", reader)
                    }
                }
                1 -> {
                    intentId = stringAdapter.fromJson(reader)
                    if (intentId == null) {
                        throw b_2.l("intentId", "intent_id", reader)
                    }
                }
                2 -> {
                    network = stringAdapter.fromJson(reader)
                    if (network == null) {
                        throw b_2.l("network", "network", reader)
                    }
                }
                3 -> amount = doubleAdapter.fromJson(reader)
                4 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw b_2.l("currency", "currency", reader)
                    }
                }
                5 -> walletId = nullableStringAdapter.fromJson(reader)
                6 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw b_2.l("createdAt", "created_at", reader)
                    }
                }
            }
        }
        reader.i1()
        // Neither amount nor walletId is checked here, so both may be absent from the input.
        if (dstAccount == null) {
            throw b_2.f("dstAccount", "dst_account", reader)
        }
        if (intentId == null) {
            throw b_2.f("intentId", "intent_id", reader)
        }
        if (network == null) {
            throw b_2.f("network", "network", reader)
        }
        if (currency == null) {
            throw b_2.f("currency", "currency", reader)
        }
        if (createdAt == null) {
            throw b_2.f("createdAt", "created_at", reader)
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

    override fun toJson(writer: n_2, value_: CheckSellRestrictionsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        // Every key is written in this fixed order whatever its value.
        writer.u("dst_account")
        stringAdapter.toJson(writer, value_.dstAccount)
        writer.u("intent_id")
        stringAdapter.toJson(writer, value_.intentId)
        writer.u("network")
        stringAdapter.toJson(writer, value_.network)
        writer.u("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.u("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.u("wallet_id")
        nullableStringAdapter.toJson(writer, value_.walletId)
        writer.u("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.m()
    }

    /**
     * 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for the class name, 1 for ")".
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(CheckSellRestrictionsBody)") }
}
