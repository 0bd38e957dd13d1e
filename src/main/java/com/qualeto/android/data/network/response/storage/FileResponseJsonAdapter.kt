/*
 * Reads and writes FileResponse as a JSON object with the keys result_code and file_id. fromJson
 * walks the object once, keeps each known key in a local and skips the rest, then builds the
 * instance after endObject. toJson writes both keys in a fixed order. Both String adapters come
 * from the Moshi instance passed in, so any String adapter registered there applies.
 */
package com.qualeto.android.data.network.response.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FileResponse>() {
    /**
     * Positions in this list are what selectName returns, so the 0 and 1 branches in fromJson must
     * keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code","file_id")

    private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): FileResponse {
        var resultCode: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader)
                // A null file_id fails at once, while an absent one fails only after the loop; a
                // null result_code is stored as it is.
                1 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "file_id",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FileResponse(
            resultCode = resultCode,
            id = id ?: throw missingProperty("id", "file_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("file_id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FileResponse").append(')')
    }
}
