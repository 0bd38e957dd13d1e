/*
 * Reads and writes UploadPassport as a JSON object with status and file_ids, delegating to a
 * PassportStatus adapter and a List<String> adapter from Moshi. Neither field is required: nulls
 * and missing keys both yield null, so an empty object {} parses to UploadPassport(null, null).
 */
package com.qualeto.android.data.network.body.ors

import com.qualeto.android.data.network.response.event.opening.PassportStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadPassportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadPassport>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "file_ids")

    private val statusAdapter: JsonAdapter<PassportStatus?> = moshi.adapter(PassportStatus::class.java,
            emptySet(), "status")

    /**
     * The list element type is built with Types.newParameterizedType because a plain class token
     * cannot carry the String type argument.
     */
    private val fileIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "fileIds")

    override fun toString(): String = "GeneratedJsonAdapter(UploadPassport)"

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): UploadPassport {
        var status: PassportStatus? = null
        var fileIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                1 -> fileIds = fileIdsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unrecognised name, so the name is skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field checks happen here, unlike the other adapters.
        return UploadPassport(
            status = status,
            fileIds = fileIds
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadPassport?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("file_ids")
        fileIdsAdapter.toJson(writer, value.fileIds)
        writer.endObject()
    }
}
