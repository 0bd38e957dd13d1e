/*
 * Reads and writes FileBody as a JSON object whose only known key is file_id, mapped to fileId.
 * fromJson walks the object's keys through the options table, keeps the last file_id it sees and
 * skips every other key; toJson writes that one key back.
 */
package com.qualeto.android.data.network.body.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileBody>() {
    /**
     * selectName returns index 0 of this table for file_id; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fileId")

    override fun fromJson(reader: JsonReader): FileBody {
        var fileId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for file_id fails here at once; an absent key fails when the
                // object is built below.
                0 -> fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileId",
                    "file_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FileBody(
            fileId = fileId ?: throw Util.missingProperty("fileId", "file_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_id")
        stringAdapter.toJson(writer, value_.fileId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FileBody)"
}
