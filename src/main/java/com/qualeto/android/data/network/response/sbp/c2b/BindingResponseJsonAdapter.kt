/*
 * Reads and writes BindingResponse JSON with optional keys "data" and "result_code". The nested
 * "data" object is delegated to Moshi's adapter for BindingDataResponse, so its fields follow that
 * adapter's rules. Neither key is required here.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter

// Generated code from Moshi Kotlin codegen plugin - read-only
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
    "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class BindingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BindingResponse>() {
    /**
     * selectName maps "data" to 0 and "result_code" to 1.
     */
    private val options: Options = Options.of("data", "result_code")

    private val dataAdapter: JsonAdapter<BindingDataResponse?> =
            moshi.adapter(BindingDataResponse::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "resultCode")

    override fun toString(): String = "GeneratedJsonAdapter(BindingResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BindingResponse {
        var data: BindingDataResponse? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever dataAdapter returns is kept as is, with no null check here; an absent
                // key leaves data null.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> resultCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BindingResponse(
            data = data,
            resultCode = resultCode
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BindingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written; a null data or resultCode is passed on to its adapter to
        // write.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
