/*
 * Reads and writes Strings as a JSON object with the keys bold, strike and value, all of them
 * optional. fromJson collects each value into a local, skips names it does not know together with
 * their values, and constructs Strings once the object is closed, while toJson emits the three
 * keys in a fixed order.
 */
package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class StringsJsonAdapter(moshi: Moshi) : JsonAdapter<Strings>() {
    /**
     * This order must stay in step with the when branches in fromJson: bold is 0, strike is 1 and
     * value is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bold", "strike", "value")

    /**
     * One nullable Boolean adapter serves both bold and strike.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "bold")


    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(kotlin.String::class.java,
        emptySet(), "value")

    override fun toString(): String = DbHelpers.buildPrefixed(29, "GeneratedJsonAdapter(Strings)")

    override fun fromJson(reader: JsonReader): Strings {
        // A key that is absent or null leaves its field null, so {"value":"x"} yields
        // Strings(null, null, "x").
        var bold: Boolean? = null
        var strike: Boolean? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bold = nullableBooleanAdapter.fromJson(reader)
                1 -> strike = nullableBooleanAdapter.fromJson(reader)
                2 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Strings(
            bold = bold,
            strike = strike,
            value = value)
    }

    override fun toJson(writer: JsonWriter, value: Strings?) {
        writer.apply {
            when (value) {
                // Callers that may hold a null Strings must use nullSafe, since this branch throws
                // instead of writing a JSON null.
                null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                else -> {
                    beginObject()
                    name("bold")
                    nullableBooleanAdapter.toJson(writer, value.bold)
                    name("strike")
                    nullableBooleanAdapter.toJson(writer, value.strike)
                    name("value")
                    nullableStringAdapter.toJson(writer, value.value)
                    endObject()
                }
            }
        }
    }
}
