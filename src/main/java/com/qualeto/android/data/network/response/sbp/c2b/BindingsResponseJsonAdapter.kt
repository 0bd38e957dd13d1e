/*
 * Reads and writes BindingsResponse as JSON with Moshi: fromJson scans the object's keys once,
 * sends "bindings" to a list adapter and "result_code" to a string adapter, and toJson writes
 * those two keys back in a fixed order. Both nested adapters are looked up once, when this adapter
 * is built, and reused on every call.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class BindingsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BindingsResponse>() {

    /**
     * Index order must match the when branches in fromJson: "bindings" is 0 and "result_code" is
     * 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bindings", "result_code")

    private val bindingsAdapter = moshi.adapter<List<BindingDataResponse>>(
            Types.newParameterizedType(List::class.java, BindingDataResponse::class.java),
            emptySet(),
            "bindings"
        )

    private val resultCodeAdapter = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "resultCode"
        )

    override fun fromJson(reader: JsonReader): BindingsResponse {
        reader.beginObject()

        var bindings: List<BindingDataResponse>? = null
        var resultCode: String? = null

        // Keys may arrive in any order; a missing key leaves its field null and a repeated key
        // keeps the last value read.
        while (reader.hasNext()) {
            // selectName returns -1 for an unknown key without consuming it, so that branch must
            // skip both the name and its value; e.g. an extra "foo": 1 is dropped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown. Skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bindings = bindingsAdapter.fromJson(reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return BindingsResponse(
            bindings = bindings,
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: BindingsResponse?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bindings")
        bindingsAdapter.toJson(writer, value.bindings)

        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)

        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(BindingsResponse)") }

}
