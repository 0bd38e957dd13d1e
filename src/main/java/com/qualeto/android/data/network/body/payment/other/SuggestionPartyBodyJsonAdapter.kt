/*
 * Converts SuggestionPartyBody to and from a JSON object with keys query, type, status and limit.
 * fromJson reads each key into a nullable local, skips unknown keys, and after the object ends
 * requires query and limit. type and status may be absent or null. toJson writes the four keys in
 * that fixed order. The delegate adapters are resolved once from the Moshi instance at
 * construction and reused on every call.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuggestionPartyBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionPartyBody>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson: 0 query, 1 type, 2 status, 3 limit.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("query",
            "type",
            "status",
            "limit")

    private val queryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "query")

    private val typeAdapter: JsonAdapter<SuggestionPartyType> =
        moshi.adapter(SuggestionPartyType::class.java, emptySet(), "type")

    /**
     * The JSON key is "status" (see options), while the Kotlin property it fills is statuses.
     */
    private val nullableListOfSuggestionPartyStatusAdapter:
            JsonAdapter<List<SuggestionPartyStatus>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SuggestionPartyStatus::class.java),
            emptySet(), "statuses")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "limit")

    override fun fromJson(reader: JsonReader): SuggestionPartyBody {
        var query: String? = null
        var type: SuggestionPartyType? = null
        var statuses: List<SuggestionPartyStatus>? = null
        var limit: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit "query": null fails here with unexpectedNull. A query key that never
                // appears fails only after the loop, with missingProperty.
                0 -> query = this.queryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("query", "query", reader)
                // There is no null check here, so an explicit null and a missing key both leave
                // type null.
                1 -> type = this.typeAdapter.fromJson(reader)
                2 -> statuses = nullableListOfSuggestionPartyStatusAdapter.fromJson(reader)
                3 -> limit = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("limit", "limit", reader)
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can
                    // continue. For example, {"query":"a","foo":[1],"limit":5} yields query "a"
                    // and limit 5.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key never seen throws missingProperty. An explicit JSON null throws
        // unexpectedNull instead.
        return SuggestionPartyBody(
            query = (query?.let { it } ?: throw Util.missingProperty("query", "query", reader)), type = type,
            statuses = statuses,
            limit = (limit?.let { it } ?: throw Util.missingProperty("limit", "limit", reader))
        )
    }

    override fun toJson(writer: JsonWriter, value: SuggestionPartyBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        this.queryAdapter.toJson(writer, value.query)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        // This is written under "status", the same key fromJson reads back into statuses.
        writer.name("status")
        this.nullableListOfSuggestionPartyStatusAdapter.toJson(writer, value.statuses)
        writer.name("limit")
        this.intAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SuggestionPartyBody").append(')')
    }
}
