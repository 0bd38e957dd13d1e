/*
 * Converts UinSearchBody to and from a JSON object with keys uin and account_number. fromJson
 * collects values while scanning keys and skips unknown ones. uin must be present and non-null,
 * while account_number may be missing or null. toJson writes uin first, then account_number.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UinSearchBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UinSearchBody>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("uin",
            "account_number")

    /**
     * This non-null adapter serves uin only. accountNumber uses a separate nullable-typed adapter
     * so that a JSON null is accepted.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uin")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    override fun fromJson(reader: JsonReader): UinSearchBody {
        var uin: String? = null
        var accountNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit "uin": null throws unexpectedNull here, whereas an absent uin throws
                // missingProperty after the loop.
                0 -> uin = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uin", "uin", reader)
                1 -> accountNumber = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"uin":"x"} yields uin "x" and accountNumber null, and
        // {"account_number":"1"} throws missingProperty for uin.
        return UinSearchBody(
            uin = (uin?.let { it } ?: throw Util.missingProperty("uin", "uin", reader)), accountNumber = accountNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: UinSearchBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uin")
        this.stringAdapter.toJson(writer, value.uin)
        writer.name("account_number")
        this.nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UinSearchBody").append(')')
    }
}
