/*
 * Converts ValidationBody to and from a JSON object with snake_case keys such as src_account and
 * amount. Reading walks the object key by key and matches each key to its index in the options
 * table. It hands the value to a shared String or Double adapter obtained from Moshi. Writing
 * emits all eleven keys in a fixed order through the same two adapters. Unknown keys are skipped
 * with their values, and a key absent from the input leaves its property null.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidationBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ValidationBody>() {

    /**
     * selectName returns a key's position in this list, so the order must match the numbered
     * branches in fromJson; reordering would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("src_account",
            "dst_account",
            "dst_bic",
            "dst_name",
            "dst_inn",
            "dst_kpp",
            "dst_bank_cs",
            "dst_bank_name",
            "amount",
            "purpose",
            "income_type_code")

    /**
     * This one adapter serves all ten string properties, though it is requested under the first
     * property's name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "srcAccount")

    /**
     * The boxed Double class is requested rather than the primitive, matching the nullable Double?
     * property type.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "amount")

    /**
     * Each local is overwritten only when its key appears, so a repeated key keeps its last value.
     * For example, {"amount": 10.5, "extra": 1} yields amount 10.5 and every other property null.
     */
    override fun fromJson(reader: JsonReader): ValidationBody {
        var srcAccount: String? = null
        var dstAccount: String? = null
        var dstBic: String? = null
        var dstName: String? = null
        var dstInn: String? = null
        var dstKpp: String? = null
        var dstBankCs: String? = null
        var dstBankName: String? = null
        var amount: Double? = null
        var purpose: String? = null
        var incomeTypeCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> srcAccount = stringAdapter.fromJson(reader)
                1 -> dstAccount = stringAdapter.fromJson(reader)
                2 -> dstBic = stringAdapter.fromJson(reader)
                3 -> dstName = stringAdapter.fromJson(reader)
                4 -> dstInn = stringAdapter.fromJson(reader)
                5 -> dstKpp = stringAdapter.fromJson(reader)
                6 -> dstBankCs = stringAdapter.fromJson(reader)
                7 -> dstBankName = stringAdapter.fromJson(reader)
                8 -> amount = doubleAdapter.fromJson(reader)
                9 -> purpose = stringAdapter.fromJson(reader)
                10 -> incomeTypeCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName gave -1 for an unknown key; both its name and value must be
                    // consumed before the loop can read the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must follow the ValidationBody constructor
        // parameters.
        return ValidationBody(
                srcAccount, dstAccount, dstBic, dstName, dstInn, dstKpp, dstBankCs, dstBankName,
                amount, purpose, incomeTypeCode)
    }

    /**
     * A null value is rejected outright; null properties are still passed to their adapters, which
     * emit JSON nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ValidationBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src_account")
        stringAdapter.toJson(writer, value_.srcAccount)
        writer.name("dst_account")
        stringAdapter.toJson(writer, value_.dstAccount)
        writer.name("dst_bic")
        stringAdapter.toJson(writer, value_.dstBic)
        writer.name("dst_name")
        stringAdapter.toJson(writer, value_.dstName)
        writer.name("dst_inn")
        stringAdapter.toJson(writer, value_.dstInn)
        writer.name("dst_kpp")
        stringAdapter.toJson(writer, value_.dstKpp)
        writer.name("dst_bank_cs")
        stringAdapter.toJson(writer, value_.dstBankCs)
        writer.name("dst_bank_name")
        stringAdapter.toJson(writer, value_.dstBankName)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("purpose")
        stringAdapter.toJson(writer, value_.purpose)
        writer.name("income_type_code")
        stringAdapter.toJson(writer, value_.incomeTypeCode)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact result length: 21 characters of prefix, 14 of the class name
     * and one parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ValidationBody").append(')')
    }
}
