/*
 * Reads and writes MccResponse as a JSON object with the keys groups and result_code, both
 * optional. Groups go through a Moshi adapter for List<Group>, so converting each element is left
 * to the adapter Moshi holds for Group. Keys may come in any order and unknown keys are skipped.
 * toJson writes groups first, then result_code.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class MccResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MccResponse>() {

    /**
     * Index 0 maps to groups and index 1 to result_code in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groups", "result_code")
    // Adapter for the list of groups
    private val groupsAdapter: JsonAdapter<List<Group>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Group::class.java), emptySet(), "groups"
    )
    private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MccResponse {
        reader.beginObject()
        var groups: List<Group>? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> groups = groupsAdapter.fromJson(reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No checks are made here. An object with neither key gives an MccResponse with both
        // fields null, which transform turns into an empty list.
        return MccResponse(groups, resultCode)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MccResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        groupsAdapter.toJson(writer, value.groups)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MccResponse)"
}
