/*
 * Reads and writes OnboardingStateResponse as a JSON object with an optional result_code and a
 * required completed flag. fromJson scans the keys and skips unknown ones. It builds the response
 * only after the object is closed and completed has been seen. toJson writes result_code, then
 * completed.
 */
package com.qualeto.android.data.network.response.payment.ens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OnboardingStateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnboardingStateResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("result_code", "completed")

    private val resultCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val completedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "completed")

    override fun fromJson(reader: JsonReader): OnboardingStateResponse {
        reader.beginObject()
        var resultCode: String? = null
        // Kept nullable so that a key never seen can be told apart from false after the loop.
        var completed: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader)
                // A JSON null for completed fails here, while a missing key fails at the end.
                1 -> completed = completedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completed", "completed", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"result_code":"OK"} leaves completed null and throws a missing-property
        // error, while {"completed":false,"x":1} yields completed false with a null resultCode.
        return completed?.let {
            OnboardingStateResponse(
                resultCode = resultCode,
                completed = it
            )
        } ?: throw Util.missingProperty("completed", "completed", reader)
    }

    override fun toJson(writer: JsonWriter, value: OnboardingStateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("completed")
        completedAdapter.toJson(writer, value.completed)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OnboardingStateResponse)"
}
