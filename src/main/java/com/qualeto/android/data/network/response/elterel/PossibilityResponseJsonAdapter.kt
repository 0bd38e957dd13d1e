/*
 * Reads and writes the JSON object behind PossibilityResponse, including the isSelected flag,
 * which is a property of the class body rather than a constructor parameter. fromJson resolves
 * each key through the options table and decodes it with the nullable boolean, string or primitive
 * boolean adapter. After the object closes it builds the response from the four constructor values
 * and then sets isSelected. toJson writes all five keys in a fixed order.
 */
package com.qualeto.android.data.network.response.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * JSON адаптер класса [PossibilityResponse].
 */
class PossibilityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PossibilityResponse>() {

    /** Вариант получения значения по ключу. */
    private val options = JsonReader.Options
        .of("can_be_opened", "currency", "currency_sign", "description", "isSelected")

    /** [JsonAdapter] для nullable булева значения. */
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
        kotlin.collections.emptySet(), "canBeOpened")

    /** [JsonAdapter] для строки. */
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(),
        "currency")

    /** [JsonAdapter] для  булева значения. */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(), "isSelected")

    /**
     * Читает из [JsonReader] поток данных и создает [PossibilityResponse] объект.
     *
     * @param reader читатель элемента Json.
     * @return созданный [PossibilityResponse].
     */
    override fun fromJson(reader: JsonReader): PossibilityResponse {
        var result: PossibilityResponse
        reader.beginObject()
        var canBeOpened: Boolean? = null
        var currency: String? = null
        var currencySign: String? = null
        var description: String? = null
        // Kept nullable so an absent key can be told apart from an explicit false.
        var isSelected: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> canBeOpened = nullableBooleanAdapter.fromJson(reader)
                1 -> currency = stringAdapter.fromJson(reader)
                2 -> currencySign = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                // isSelected goes through the primitive boolean adapter, and a null result from it
                // stops parsing with an error naming the property instead of being stored.
                4 -> isSelected = booleanAdapter
                    .fromJson(reader)
                    ?: throw Util.unexpectedNull("isSelected",
                        "isSelected", reader)
                -1 -> {
                    // A key outside options comes back as -1 and is skipped along with its value,
                    // so unknown keys do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result = PossibilityResponse(canBeOpened,
            currency,
            currencySign,
            description)
        // isSelected is assigned after construction. If the key was absent, the object's own
        // default of false stays; 'isSelected': true gives true.
        result.isSelected = isSelected ?: result.isSelected
        return result
    }

    /**
     * Записывает в поток данных объект [value].
     *
     * @param writer записыватель в поток данных.
     * @param value записываемый [PossibilityResponse].
     */
    override fun toJson(writer: JsonWriter, value: PossibilityResponse?) {
        // Null is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_be_opened")
        // Null fields go to the writer as JSON null, while isSelected is always written as a
        // boolean.
        nullableBooleanAdapter.toJson(writer, value.canBeOpened)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("currency_sign")
        stringAdapter.toJson(writer, value.currencySign)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact result length: 21 prefix characters, 19 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PossibilityResponse").append(')')
    }
}
