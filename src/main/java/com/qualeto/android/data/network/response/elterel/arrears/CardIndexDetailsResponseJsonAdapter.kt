/*
 * Moshi adapter that reads and writes CardIndexDetailsResponse as a JSON object with the keys
 * bank, currency, currency_sign, debt_sum, government and total_sum. fromJson walks the object
 * once, matches each key by its index in options and hands the value to one of three delegate
 * adapters: item list, string or double. Unknown keys are skipped. toJson passes all six values,
 * null or not, to their delegates in a fixed order; whether a null is emitted depends on the
 * writer's serializeNulls setting. The delegates are looked up from Moshi once, at construction.
 */
package com.qualeto.android.data.network.response.elterel.arrears

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class CardIndexDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardIndexDetailsResponse>() {
    /**
     * selectName returns the position in this list, and the when branches in fromJson are keyed on
     * those positions, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bank",
        "currency", "currency_sign", "debt_sum", "government", "total_sum")

    /**
     * One adapter serves both bank and government; the name argument only labels the lookup in
     * Moshi's error reports.
     */
    private val nullableListOfCardIndexItemResponseAdapter:
            JsonAdapter<List<CardIndexItemResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardIndexItemResponse::class.java),
            emptySet(), "bank")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * javaObjectType asks for the boxed Double, so a JSON null comes back as null instead of
     * failing as a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "debtSum")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CardIndexDetailsResponse" + ")"

    override fun fromJson(reader: JsonReader): CardIndexDetailsResponse {
        // Every field starts null, so an absent key stays null; a key repeated in the JSON is
        // overwritten by its last value.
        var bank: List<CardIndexItemResponse>? = null
        var currency: String? = null
        var currencySign: String? = null
        var debtSum: Double? = null
        var government: List<CardIndexItemResponse>? = null
        var totalSum: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bank = nullableListOfCardIndexItemResponseAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> currencySign = nullableStringAdapter.fromJson(reader)
                3 -> debtSum = nullableDoubleAdapter.fromJson(reader)
                4 -> government = nullableListOfCardIndexItemResponseAdapter.fromJson(reader)
                5 -> totalSum = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        return CardIndexDetailsResponse(
            bank = bank,
            currency = currency,
            currencySign = currencySign,
            debtSum = debtSum,
            government = government,
            totalSum = totalSum
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardIndexDetailsResponse?) {
        if (value_ == null) {
            // A null top-level value is rejected instead of written; only the fields inside may be
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bank")
        nullableListOfCardIndexItemResponseAdapter.toJson(writer, value_.bank)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("currency_sign")
        nullableStringAdapter.toJson(writer, value_.currencySign)
        writer.name("debt_sum")
        nullableDoubleAdapter.toJson(writer, value_.debtSum)
        writer.name("government")
        nullableListOfCardIndexItemResponseAdapter.toJson(writer, value_.government)
        writer.name("total_sum")
        nullableDoubleAdapter.toJson(writer, value_.totalSum)
        writer.endObject()
    }
}
