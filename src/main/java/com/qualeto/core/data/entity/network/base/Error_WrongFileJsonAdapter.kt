/*
 * Converts Error.WrongFile, which holds a required list of Error.WrongFile.File entries plus a
 * status_code, to and from JSON. The list adapter is obtained from Moshi for a parameterised List
 * type, so each element is handled by whatever adapter that Moshi instance resolves for
 * Error.WrongFile.File. fromJson requires wrong_files to be present and non-null, treats
 * status_code as optional, and skips unknown keys. toJson writes the list and then the code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_WrongFileJsonAdapter(moshi: Moshi) : JsonAdapter<Error.WrongFile>() {
    /**
     * 0 selects wrong_files, 1 selects status_code; any other key gives -1 and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("wrong_files", "status_code")

    /**
     * Types.newParameterizedType builds the List<Error.WrongFile.File> type at runtime so Moshi
     * can return an adapter for the whole array.
     */
    private val wrongFilesAdapter: JsonAdapter<List<@JvmSuppressWildcards Error.WrongFile.File>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Error.WrongFile.File::class.java),
        emptySet(), "wrongFiles")

    private val statusCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.WrongFile {
        var wrongFiles: List<@JvmSuppressWildcards Error.WrongFile.File>? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null list is rejected here with Util.unexpectedNull, separately
                    // from the missing-key check made after the loop.
                    wrongFiles = wrongFilesAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("wrongFiles", "wrong_files", reader)
                }
                1 -> {
                    statusCode = statusCodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"status_code":5} with no wrong_files fails via Util.missingProperty, since the
        // list has no default.
        return Error.WrongFile(
            wrongFiles = wrongFiles ?: throw Util.missingProperty("wrongFiles", "wrong_files", reader),
        ).apply {
            // Keep the default status code when the field is absent
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Error.WrongFile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wrong_files")
        // The list goes through the same adapter used for reading, so element encoding matches the
        // parse side.
        wrongFilesAdapter.toJson(writer, value.wrongFiles)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    /**
     * 37 characters: 21 for the prefix, 15 for the type name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Error.WrongFile").append(')')
    }
}
