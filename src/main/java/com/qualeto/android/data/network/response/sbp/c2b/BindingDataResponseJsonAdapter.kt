/*
 * Reads and writes BindingDataResponse JSON with five optional keys. fromJson never throws for a
 * null or missing key: each local starts null and stays null unless its key arrives. So an empty
 * object {} yields a response with all fields null. Unknown keys are skipped.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter

// Generated code from Moshi Kotlin codegen plugin - read-only
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
    "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class BindingDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BindingDataResponse>() {
    private val options: Options = Options.of("bound", "icon", "id", "legal_name", "name")

    /**
     * Uses the boxed Boolean class so a JSON null for "bound" can be read as a Kotlin null instead
     * of being handled as a primitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bound")

    /**
     * Shared by icon, id, legal_name and name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "icon")

    override fun toString(): String = "GeneratedJsonAdapter(BindingDataResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BindingDataResponse {
        var bound: Boolean? = null
        var icon: String? = null
        var id: String? = null
        var legalName: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch assigns straight through, so a JSON null and an absent key both end
                // as null, and a repeated key keeps its last value.
                0 -> bound = booleanAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                3 -> legalName = stringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BindingDataResponse(
            bound = bound,
            icon = icon,
            id = id,
            legalName = legalName,
            name = name
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BindingDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written even when null; with the writer's default of not serializing
        // nulls, those entries are dropped from the output.
        writer.beginObject()
        writer.name("bound")
        booleanAdapter.toJson(writer, value_.bound)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("legal_name")
        stringAdapter.toJson(writer, value_.legalName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
