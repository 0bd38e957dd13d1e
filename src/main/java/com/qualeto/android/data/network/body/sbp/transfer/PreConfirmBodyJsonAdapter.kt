/*
 * Converts PreConfirmBody to and from a JSON object with the keys bank_id, phone_number and
 * src_account, using one nullable string adapter for all three. Reading matches each key against a
 * prebuilt option list and fills local variables, then builds the body once the object closes.
 * Writing emits the three keys in that fixed order.
 */
package com.qualeto.android.data.network.body.sbp.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PreConfirmBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PreConfirmBody>() {
    /**
     * Branch numbers in fromJson are positions in this list, so reordering or inserting names must
     * be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bank_id", "phone_number", "src_account")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bankId")

    override fun fromJson(reader: JsonReader): PreConfirmBody {
        var bankId: String? = null
        var phoneNumber: String? = null
        var srcAccount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An absent key leaves its field null, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> bankId = stringAdapter.fromJson(reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader)
                2 -> srcAccount = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return PreConfirmBody(bankId, phoneNumber, srcAccount)
    }

    override fun toJson(writer: JsonWriter, value: PreConfirmBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("bank_id")
        stringAdapter.toJson(writer, value.bankId)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("src_account")
        stringAdapter.toJson(writer, value.srcAccount)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PreConfirmBody)"
}
