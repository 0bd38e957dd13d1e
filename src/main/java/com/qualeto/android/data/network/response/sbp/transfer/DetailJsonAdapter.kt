/*
 * Converts Detail to and from a JSON object with the keys bank_details, recipient_pam and
 * is_default. The bank_details value is handed to a nested BankDetails adapter, so one call here
 * reads or writes the whole nested object.
 */
package com.qualeto.android.data.network.response.sbp.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class DetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Detail>() {
    /**
     * Positions 0, 1 and 2 match the branches of fromJson; other keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bank_details", "recipient_pam", "is_default"
    )

    private val nullableBankDetailsAdapter: JsonAdapter<BankDetails?> = moshi.adapter<BankDetails?>(
        BankDetails::class.java,
        setOf(), "bankDetails"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(), "recipientPam"
    )

    /**
     * javaObjectType picks the boxed java.lang.Boolean, so the property can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        setOf(), "isDefault"
    )

    override fun toJson(writer: JsonWriter, value: Detail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null nested value is passed to its adapter, which writes JSON null or, when the writer
        // does not serialize nulls, drops that key.
        writer.beginObject()
        writer.name("bank_details")
        nullableBankDetailsAdapter.toJson(writer, value.bankDetails)

        writer.name("recipient_pam")
        nullableStringAdapter.toJson(writer, value.recipientPam)

        writer.name("is_default")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Detail {
        reader.beginObject()
        var bankDetails: BankDetails? = null
        var recipientPam: String? = null
        var isDefault: Boolean? = null
        // Missing keys stay null and a repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    bankDetails = nullableBankDetailsAdapter.fromJson(reader)
                }
                1 -> {
                    recipientPam = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped with their entire value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Detail(
            bankDetails = bankDetails,
            recipientPam = recipientPam,
            isDefault = isDefault
        )
    }

    /**
     * Capacity 28 is the text length: 21 for the prefix and opening parenthesis, 6 for the class
     * name, 1 for the closing one.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Detail)") }
}
