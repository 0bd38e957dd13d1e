/*
 * Reads and writes PreConfirmResponse as a JSON object with the keys data, result_code and stan.
 * It passes the data object to Moshi's adapter for PreConfirmDataResponse and both text fields to
 * one shared String adapter.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PreConfirmResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreConfirmResponse>() {
    /**
     * Indexes 0 to 2 here are the selectName results matched in fromJson, so reordering the names
     * means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "result_code", "stan")
    private val dataAdapter: JsonAdapter<PreConfirmDataResponse?> = moshi.adapter(PreConfirmDataResponse::class.java, emptySet(), "data")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): PreConfirmResponse {
        reader.beginObject()
        var data: PreConfirmDataResponse? = null
        var resultCode: String? = null
        var stan: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> resultCode = stringAdapter.fromJson(reader)
                2 -> stan = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PreConfirmResponse(data, resultCode, stan)
    }

    override fun toJson(writer: JsonWriter, value: PreConfirmResponse?) {
        // Only a non-null top-level value can be written; the message points callers to nullSafe
        // for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            dataAdapter.toJson(writer, value.data)
            writer.name("result_code")
            stringAdapter.toJson(writer, value.resultCode)
            writer.name("stan")
            stringAdapter.toJson(writer, value.stan)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PreConfirmResponse)"
    }
}
