/*
 * Reads and writes CardDesignsResponse as a JSON object with the keys designs, result_code and
 * plastic_available. Each value goes to a nested Moshi adapter that is built once from the Moshi
 * instance. fromJson gathers the values in locals, in any key order, and builds the object at the
 * end. toJson writes the three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.card.issue

import com.qualeto.android.data.network.response.company.Design
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CardDesignsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardDesignsResponse>() {

    /**
     * The order of keys here fixes the indices that selectName returns: 0 is designs, 1 is
     * result_code and 2 is plastic_available.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("designs",
            "result_code", "plastic_available")

    private val nullableListOfDesignAdapter: JsonAdapter<List<Design>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Design::class.java),
            emptySet(), "designs")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "resultCode")

    /**
     * Uses the boxed Boolean type so that a JSON null can stay null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "plasticAvailable")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CardDesignsResponse").append(')') }

    override fun fromJson(reader: JsonReader): CardDesignsResponse {
        // A key that is absent from the input leaves its local null. A repeated key keeps the last
        // value read.
        var designs: List<Design>? = null
        var resultCode: String? = null
        var plasticAvailable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names outside options, and those name and value pairs are
            // skipped so that extra fields do not make parsing fail.
            when (reader.selectName(options)) {
                0 -> designs = nullableListOfDesignAdapter.fromJson(reader)
                1 -> resultCode = nullableStringAdapter.fromJson(reader)
                2 -> plasticAvailable = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardDesignsResponse(
                designs = designs,
                resultCode = resultCode,
                plasticAvailable = plasticAvailable
        )
    }

    override fun toJson(writer: JsonWriter, value: CardDesignsResponse?) {
        // Throws on a null value instead of writing JSON null, so callers must wrap the adapter
        // with nullSafe for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether null fields appear in the output depends on the writer's serializeNulls setting.
        writer.name("designs")
        nullableListOfDesignAdapter.toJson(writer, value.designs)
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.name("plastic_available")
        nullableBooleanAdapter.toJson(writer, value.plasticAvailable)
        writer.endObject()
    }
}
