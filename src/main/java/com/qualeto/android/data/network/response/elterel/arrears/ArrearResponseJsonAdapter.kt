/*
 * Reads and writes the JSON object of an arrear as ArrearResponse. A string adapter handles the
 * four text keys and a nullable double adapter handles debt_sum and total_sum. fromJson makes one
 * pass over the keys, resolving each through options to an index, and builds the response once the
 * object closes. toJson writes the six keys back in the same order. Positions in options must stay
 * aligned with the when branches.
 */
package com.qualeto.android.data.network.response.elterel.arrears

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * JSON адаптер класса [ArrearResponse].
 */
class ArrearResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArrearResponse>() {

    /** Вариант получения значения по ключу. */
    private val options = JsonReader.Options
        .of("currency", "currency_sign", "debt_sum", "description", "receiver", "total_sum")

    /** [JsonAdapter] для строки. */
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(),
        "currency")

    /** [JsonAdapter] для nullable вещественного числа. */
    private val nullableDoubleAdapter = moshi.adapter<Double>(Double::class.javaObjectType,
        kotlin.collections.emptySet(), "debtSum")

    /**
     * Читает из [JsonReader] поток данных и создает [ArrearResponse] объект.
     *
     * @param reader читатель элемента Json.
     * @return созданный [ArrearResponse].
     */
    override fun fromJson(reader: JsonReader): ArrearResponse {
        // No key is required: an absent key or JSON null leaves its field null, so {} gives an
        // ArrearResponse with every field null.
        var result: ArrearResponse
        reader.beginObject()
        var currency: String? = null
        var currencySign: String? = null
        var debtSum: Double? = null
        var description: String? = null
        var receiver: String? = null
        var totalSum: Double? = null
        while (reader.hasNext()) {
            // For example 'debt_sum' maps to 2 and 'total_sum' to 5; if a key repeats, the last
            // value wins.
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                1 -> currencySign = stringAdapter.fromJson(reader)
                2 -> debtSum = nullableDoubleAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> receiver = stringAdapter.fromJson(reader)
                5 -> totalSum = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the key is not in options; its name is still pending and is skipped
                    // before the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result = ArrearResponse(currency,
            currencySign,
            debtSum,
            description,
            receiver,
            totalSum)
        return result
    }

    /**
     * Записывает в поток данных объект [value].
     *
     * @param writer записыватель в поток данных.
     * @param value записываемый [ArrearResponse].
     */
    override fun toJson(writer: JsonWriter, value: ArrearResponse?) {
        // Null is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("currency_sign")
        stringAdapter.toJson(writer, value.currencySign)
        writer.name("debt_sum")
        // Both sums use the boxed Double adapter so that a null amount can be written; whether its
        // key then appears depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value.debtSum)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("receiver")
        stringAdapter.toJson(writer, value.receiver)
        writer.name("total_sum")
        nullableDoubleAdapter.toJson(writer, value.totalSum)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact result length: 21 prefix characters, 14 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ArrearResponse").append(')')
    }
}
