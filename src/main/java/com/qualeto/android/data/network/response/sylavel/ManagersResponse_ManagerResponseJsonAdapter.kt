/*
 * Reads and writes a manager object with four string fields through Moshi, and all four are
 * required. fromJson throws unexpectedNull when a key is present with a JSON null and throws
 * missingProperty when a key never appears, checking for absence only after endObject. Unknown
 * keys are skipped, and toJson writes id, name, description and image in that order.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ManagersResponse_ManagerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManagersResponse.ManagerResponse>() {
    /**
     * selectName returns 0 to 3 in this order, and the when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "image")

    /**
     * This one non-null string adapter is shared by all four fields, and the elvis after each read
     * turns a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Example: {"id":"7","name":"A","description":"B"} with no image key reads three fields, then
     * throws missingProperty for image once the object has been closed.
     */
    public override fun fromJson(reader: JsonReader): ManagersResponse.ManagerResponse {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)

                2 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                        "description", reader)

                3 -> image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image",
                        "image", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped so that the reader stays aligned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order id, name, description, image, so when several keys are
        // missing, only the first of them in that order is reported.
        return ManagersResponse.ManagerResponse(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                description = description ?: throw missingProperty("description", "description",
                        reader),
                image = image ?: throw missingProperty("image", "image", reader)
        )
    }

    /**
     * A null value is rejected; use the nullSafe wrapper to write null.
     */
    public override fun toJson(writer: JsonWriter, value_: ManagersResponse.ManagerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * 54 is the exact length of the text built here.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ManagersResponse.ManagerResponse").append(')') }
}
