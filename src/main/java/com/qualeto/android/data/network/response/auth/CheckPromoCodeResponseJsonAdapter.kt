/*
 * Moshi adapter for CheckPromoCodeResponse, whose three properties are all non-null strings.
 * fromJson reads the object in one pass and fails as soon as a known key holds null. After the
 * closing brace it fails again if any of the three keys never appeared, and unknown keys are
 * skipped. toJson writes the three strings in options order. One String adapter serves every
 * field, because all three share that type.
 */
package com.qualeto.android.data.network.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CheckPromoCodeResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CheckPromoCodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "instructions", "chat_message")

    /**
     * Shared by all three fields; the resultCode label only names the first property and does not
     * limit reuse.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::
    class.java, emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): CheckPromoCodeResponse {
        // These locals are nullable although the properties are not, so a key that never appeared
        // stays null until the checks after endObject.
        var resultCode: String? = null
        var instructions: String? = null
        var chatMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A null value for a required property fails here
            when (reader.selectName(this.options)) {
                // The exception names both the Kotlin property and the JSON key, plus the reader's
                // path; for example, {"result_code": null} fails on result_code.
                0 -> resultCode = this.stringAdapter.fromJson(reader) ?: throw Util.
                unexpectedNull("resultCode", "result_code", reader)

                1 -> instructions = this.stringAdapter.fromJson(reader) ?: throw Util.
                unexpectedNull("instructions", "instructions", reader)

                2 -> chatMessage = this.stringAdapter.fromJson(reader) ?: throw Util.
                unexpectedNull("chatMessage", "chat_message", reader)

                -1 -> {
                    // A key outside options is not consumed by selectName, so its name and value
                    // are skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required property absent from the object fails here
        return CheckPromoCodeResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode",
                        "result_code", reader),
                instructions = instructions ?: throw Util.missingProperty("instructions",
                        "instructions", reader),
                chatMessage = chatMessage ?: throw Util.missingProperty("chatMessage",
                        "chat_message", reader)
        )
    }

    /**
     * Writing a null response throws; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: CheckPromoCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        this.stringAdapter.toJson(writer, value.resultCode)
        writer.name("instructions")
        this.stringAdapter.toJson(writer, value.instructions)
        writer.name("chat_message")
        this.stringAdapter.toJson(writer, value.chatMessage)
        writer.endObject()
    }

    /**
     * 44 is the exact result length: 21 for GeneratedJsonAdapter( plus 22 for
     * CheckPromoCodeResponse plus 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("CheckPromoCodeResponse")
        append(')')
    }
}
