/*
 * Reads and writes BankIconResponse as a JSON object with four string keys. fromJson walks the
 * object key by key, matches each name against options, stores the value in a local, and builds
 * the response once the object ends. toJson writes the same four keys in a fixed order. One shared
 * string adapter handles every value.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BankIconResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankIconResponse>() {

    /**
     * Order matters: selectName returns a key's index in this list, and fromJson's branches 0 to 3
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bank_icon",
        "payment_system_icon",
        "payment_system_alias",
        "result_code"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bankIcon"
    )

    /**
     * A key that is missing stays null; if a key appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): BankIconResponse {
        reader.beginObject()
        var bankIcon: String? = null
        var paymentSystemIcon: String? = null
        var paymentSystemAlias: String? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bankIcon = nullableStringAdapter.fromJson(reader)
                1 -> paymentSystemIcon = nullableStringAdapter.fromJson(reader)
                2 -> paymentSystemAlias = nullableStringAdapter.fromJson(reader)
                3 -> resultCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BankIconResponse(
            bankIcon = bankIcon,
            paymentSystemIcon = paymentSystemIcon,
            paymentSystemAlias = paymentSystemAlias,
            resultCode = resultCode
        )
    }

    /**
     * A null value throws instead of writing JSON null; keys whose value is null are dropped
     * unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: BankIconResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bank_icon")
        nullableStringAdapter.toJson(writer, value_.bankIcon)
        writer.name("payment_system_icon")
        nullableStringAdapter.toJson(writer, value_.paymentSystemIcon)
        writer.name("payment_system_alias")
        nullableStringAdapter.toJson(writer, value_.paymentSystemAlias)
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }


    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "BankIconResponse" + ")")
    }
}
