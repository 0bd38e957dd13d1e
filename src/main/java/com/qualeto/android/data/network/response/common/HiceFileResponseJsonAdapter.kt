/*
 * Maps HiceFileResponse to and from a JSON object with the keys file_id, extension, name and size.
 * Every field is optional. fromJson skips unknown keys, keeps null for anything missing or null,
 * and builds the object once the whole object is consumed. toJson writes the four keys in a fixed
 * order.
 */
package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class HiceFileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HiceFileResponse>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("file_id", "extension", "name", "size")

    /**
     * One String adapter serves file_id, extension and name alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "fileId")

    /**
     * The boxed Long type gives an adapter that accepts JSON null, so a null size reads as null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi
        .adapter(Long::class.javaObjectType, emptySet(), "size")

    override fun fromJson(reader: JsonReader): HiceFileResponse {
        reader.beginObject()
        var fileId: String? = null
        var extension: String? = null
        var name: String? = null
        var size: Long? = null
        while (reader.hasNext()) {
            // Each index matches the position of its key in options; a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> fileId = stringAdapter.fromJson(reader)
                1 -> extension = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> size = longAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No key is required, so an empty object yields a HiceFileResponse with all four fields
        // null.
        return HiceFileResponse(fileId, extension, name, size)
    }

    override fun toJson(writer: JsonWriter, value: HiceFileResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("file_id")
        stringAdapter.toJson(writer, value.fileId)
        writer.name("extension")
        stringAdapter.toJson(writer, value.extension)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(
        38, "GeneratedJsonAdapter(HiceFileResponse)"
    )
}
