/*
 * Reads and writes TrustLevelResponse.TrustLevelMain as a JSON object with six keys. Only title
 * and description are required strings. coefficient, updated_at, minimum_medium and minimum_high
 * may be absent or null, and then they stay null. Three child adapters cover all six fields. The
 * Int adapter is shared by the three numeric keys, and the String adapter is shared by title and
 * description.
 */
package com.qualeto.android.data.network.response.trustlevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.util.Date

class TrustLevelResponse_TrustLevelMainJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrustLevelResponse.TrustLevelMain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coefficient","title",
            "description","updated_at","minimum_medium","minimum_high")


    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null comes
     * back as null instead of failing as it would for a primitive int.
     */
    private val coefficientAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "coefficient")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * How the text of updated_at becomes a Date, and how it is written back, depends on the Date
     * adapter that this Moshi instance resolves.
     */
    private val updatedAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "updatedAt")

    override fun fromJson(reader: JsonReader): TrustLevelResponse.TrustLevelMain {
        var coefficient: Int? = null
        var title: String? = null
        var description: String? = null
        var updatedAt: Date? = null
        var minimumMedium: Int? = null
        var minimumHigh: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coefficient = coefficientAdapter.fromJson(reader)
                1 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                    reader)
                // description reuses titleAdapter because both fields are plain non-null Strings;
                // a null value still throws, and the error names the description key.
                2 -> description = titleAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                    "description", reader)
                3 -> updatedAt = updatedAtAdapter.fromJson(reader)
                // minimum_medium and minimum_high reuse coefficientAdapter, so each accepts an
                // integer or null, just like coefficient.
                4 -> minimumMedium = coefficientAdapter.fromJson(reader)
                5 -> minimumHigh = coefficientAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrustLevelResponse.TrustLevelMain(
            coefficient = coefficient,
            title = title ?: throw missingProperty("title", "title", reader),
            description = description ?: throw missingProperty("description", "description",
                reader),
            updatedAt = updatedAt,
            minimumMedium = minimumMedium,
            minimumHigh = minimumHigh,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrustLevelResponse.TrustLevelMain?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether null entries appear in the
        // output depends on the serializeNulls setting of the JsonWriter.
        writer.name("coefficient")
        coefficientAdapter.toJson(writer, value_.coefficient)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        titleAdapter.toJson(writer, value_.description)
        writer.name("updated_at")
        updatedAtAdapter.toJson(writer, value_.updatedAt)
        writer.name("minimum_medium")
        coefficientAdapter.toJson(writer, value_.minimumMedium)
        writer.name("minimum_high")
        coefficientAdapter.toJson(writer, value_.minimumHigh)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("TrustLevelResponse.TrustLevelMain").append(')')
    }
}
