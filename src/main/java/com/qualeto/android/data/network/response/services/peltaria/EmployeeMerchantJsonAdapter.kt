/*
 * Reads and writes the JSON object for EmployeeMerchant, which maps the keys "icon", "id" and
 * "name" to string properties. All three keys share one String adapter. fromJson collects each
 * known key into a local, skips unknown keys, and builds the object after the closing brace.
 * toJson writes all three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EmployeeMerchantJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeMerchant>() {
    /**
     * Index order must match the when branches in fromJson: "icon" is 0, "id" is 1 and "name" is
     * 2.
     */
    val options = JsonReader.Options.of("icon", "id", "name")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "icon")
    override fun fromJson(reader: JsonReader): EmployeeMerchant {
        var icon: String? = null
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that never appear leave their local null, so {"id":"7"} yields icon and name
            // null. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> icon = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmployeeMerchant(
                icon = icon,
                id = id,
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: EmployeeMerchant?) {
        // A null value is rejected here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EmployeeMerchant").append(')')
    }
}
