/*
 * Converts Error.BadContent to and from a JSON object with title, message, show_mode and
 * status_code. fromJson reads the keys into locals and skips others. After the object closes, it
 * requires show_mode, passes title, message and showMode to the constructor, and then applies
 * statusCode. toJson writes the four keys in the same order as options.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_BadContentJsonAdapter(moshi: Moshi) : JsonAdapter<Error.BadContent>() {
    /**
     * The indices are title 0, message 1, show_mode 2 and status_code 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "message", "show_mode", "status_code")

    /**
     * This String adapter is used for both title and message, during reading as well as writing.
     */
    val errorTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorTitle")

    val showModeAdapter: JsonAdapter<Error.BadContent.ShowMode> = moshi.adapter(Error.BadContent.ShowMode::class.java, emptySet(), "showMode")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.BadContent {
        var errorTitle: String? = null
        var errorMessage: String? = null
        var showMode: Error.BadContent.ShowMode? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title and message are not null-checked, so an absent or JSON-null value
                    // stays null.
                    errorTitle = errorTitleAdapter.fromJson(reader)
                }
                1 -> {
                    // message is read through the title adapter, which works because both fields
                    // are plain strings.
                    errorMessage = errorTitleAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit JSON null for show_mode fails at once with unexpectedNull.
                    showMode = showModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showMode", "show_mode", reader)
                }
                3 -> {
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor runs only after endObject, once every key has been seen regardless of
        // order.
        return Error.BadContent(
            title = errorTitle,
            message = errorMessage,
            showMode = showMode ?: throw Util.missingProperty("showMode", "show_mode", reader)
        ).apply {
            // status_code remains optional. Without it, the instance keeps its constructed code.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.BadContent?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        errorTitleAdapter.toJson(writer, value.title)
        writer.name("message")
        errorTitleAdapter.toJson(writer, value.message)
        writer.name("show_mode")
        showModeAdapter.toJson(writer, value.showMode)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.BadContent)"
}
