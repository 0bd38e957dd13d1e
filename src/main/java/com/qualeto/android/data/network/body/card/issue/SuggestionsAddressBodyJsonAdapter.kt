/*
 * Converts SuggestionsAddressBody to and from a JSON object with Moshi, handing each field to an
 * adapter built once from the supplied Moshi instance. fromJson matches each key by its position
 * in options and stores the value in a local variable. It builds the body only after the object
 * has ended. toJson writes the same four keys in a fixed order.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

@Suppress("ExplicitGroupsComplexBoolExpressions", "UnnecessaryParentheses")
internal class SuggestionsAddressBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestionsAddressBody>() {
    /**
     * selectName returns the index of the matching string here, so 0 is query, 1 is limit, 2 is
     * locations_boost and 3 is locations; reordering these strings means reordering the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query",
            "limit",
            "locations_boost",
            "locations")

    private val queryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "query")

    private val limitAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "limit")

    /**
     * Serves both locations_boost and locations, since both are lists of LocationsBoost.
     */
    private val locationsBoostAdapter: JsonAdapter<List<LocationsBoost>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LocationsBoost::class.java),
            emptySet(), "locationsBoost")

    @Suppress("LongMethod", "ExplicitItLambdaParameter")
    override fun fromJson(reader: JsonReader): SuggestionsAddressBody {
        reader.beginObject()
        var query: String? = null
        var limit: Int? = null
        var locationsBoost: List<LocationsBoost>? = null
        var locations: List<LocationsBoost>? = null
        while (reader.hasNext()) {
            // A key repeated in the input overwrites its earlier value, so {"limit":1,"limit":5}
            // yields limit 5.
            when (reader.selectName(options)) {
                // "query" is nullable: it stays null when absent or null.
                0 -> query = queryAdapter.fromJson(reader)
                1 -> {
                    limit = limitAdapter.fromJson(reader)
                    if (limit == null) {
                        // An explicit JSON null for limit fails at once, unlike query and the two
                        // lists, which accept null.
                        throw Util.unexpectedNull("limit", "limit",
                                reader)
                    }
                }
                2 -> locationsBoost = locationsBoostAdapter.fromJson(reader)
                3 -> locations = locationsBoostAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "limit" throws only after the whole object has been consumed.
        return SuggestionsAddressBody(
            query = query,
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            locationsBoost = locationsBoost,
            locations = locations
        )
    }

    @Suppress("ExplicitItLambdaParameter")
    override fun toJson(writer: JsonWriter, value_: SuggestionsAddressBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        // Every key is written even when its value is null; whether a null entry reaches the
        // output depends on the writer's serializeNulls setting.
        queryAdapter.toJson(writer, value_.query)
        writer.name("limit")
        limitAdapter.toJson(writer, value_.limit)
        writer.name("locations_boost")
        locationsBoostAdapter.toJson(writer, value_.locationsBoost)
        writer.name("locations")
        locationsBoostAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SuggestionsAddressBody").append(')')
    }
}
