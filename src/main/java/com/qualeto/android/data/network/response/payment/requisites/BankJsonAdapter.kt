/*
 * Reads and writes Bank with Moshi. One nullable String adapter handles all five string keys, and
 * a primitive Boolean adapter handles isBankUsed. isBankUsed is a body property, not a constructor
 * argument, so fromJson first builds the Bank from the five strings and then assigns the flag,
 * keeping its default when the key is absent. toJson writes all six keys, so the flag survives a
 * round trip through this adapter.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BankJsonAdapter(moshi: Moshi) : JsonAdapter<Bank>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "bank_bic", "bank_cs", "bank_icon", "bank_name", "counter_party_cs", "isBankUsed"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "bankBic")

    /**
     * The adapter is obtained for the primitive type, so it is typed to give a non-null Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi
        .adapter(Boolean::class.javaPrimitiveType, emptySet(), "isBankUsed")

    override fun fromJson(reader: JsonReader): Bank {

        var bankBic: String? = null
        var bankCs: String? = null
        var bankIcon: String? = null
        var bankName: String? = null
        var counterPartyCs: String? = null
        // This is nullable so that a missing key can be told apart from an explicit false.
        var isBankUsed: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bankBic = stringAdapter.fromJson(reader)
                1 -> bankCs = stringAdapter.fromJson(reader)
                2 -> bankIcon = stringAdapter.fromJson(reader)
                3 -> bankName = stringAdapter.fromJson(reader)
                4 -> counterPartyCs = stringAdapter.fromJson(reader)
                5 -> isBankUsed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBankUsed", "isBankUsed", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"bank_name":"A"} leaves isBankUsed null here, so the default false stays.
        // {"isBankUsed":true} sets the flag to true after construction.
        val result = Bank(bankBic, bankCs, bankIcon, bankName, counterPartyCs)

        result.isBankUsed = isBankUsed ?: result.isBankUsed

        return result
    }

    override fun toJson(writer: JsonWriter, value_: Bank?) {

        // Null input is refused; a nullSafe wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("bank_bic")
        stringAdapter.toJson(writer, value_.bankBic)

        writer.name("bank_cs")
        stringAdapter.toJson(writer, value_.bankCs)

        writer.name("bank_icon")
        stringAdapter.toJson(writer, value_.bankIcon)

        writer.name("bank_name")
        stringAdapter.toJson(writer, value_.bankName)

        writer.name("counter_party_cs")
        stringAdapter.toJson(writer, value_.counterPartyCs)

        writer.name("isBankUsed")
        booleanAdapter.toJson(writer, value_.isBankUsed)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Bank" + ")"
    }
}
