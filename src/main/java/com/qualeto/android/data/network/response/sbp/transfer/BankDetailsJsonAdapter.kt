/*
 * Converts BankDetails to and from a JSON object with five keys. The four string keys share one
 * nested adapter and min_amount has its own. The position of each key in options decides which
 * branch of fromJson handles it.
 */
package com.qualeto.android.data.network.response.sbp.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class BankDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankDetails>() {
    /**
     * Positions 0 to 4 here match the branches of fromJson; any other key makes selectName return
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bank_icon", "id", "name", "phone_number", "min_amount"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(), "bankIcon"
    )

    /**
     * javaObjectType gives the boxed java.lang.Double, so the property can hold null;
     * Double::class.java would be the primitive double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        setOf(), "minAmount"
    )

    override fun toJson(writer: JsonWriter, value: BankDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they were read in.
        writer.beginObject()
        writer.name("bank_icon")
        nullableStringAdapter.toJson(writer, value.bankIcon)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value.phoneNumber)

        writer.name("min_amount")
        nullableDoubleAdapter.toJson(writer, value.minAmount)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BankDetails {
        reader.beginObject()
        var bankIcon: String? = null
        var id: String? = null
        var name: String? = null
        var phoneNumber: String? = null
        var minAmount: Double? = null
        // Absent keys leave their property null and a repeated key keeps its last value; a JSON
        // number such as 100 for min_amount arrives as 100.0.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    bankIcon = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    minAmount = nullableDoubleAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key and its whole value, however deeply nested, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BankDetails(
            bankIcon = bankIcon,
            id = id,
            name = name,
            phoneNumber = phoneNumber,
            minAmount = minAmount
        )
    }

    /**
     * Capacity 33 is the text length: 21 for the prefix and opening parenthesis, 11 for the class
     * name, 1 for the closing one.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(BankDetails)") }
}
