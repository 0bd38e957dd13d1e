/*
 * Reads and writes the popular-operations JSON object, matching its single key through a prebuilt
 * option table and passing the list to a Moshi list adapter. Unknown keys are skipped, an absent
 * key leaves the list null, and writing always emits the key.
 */
package com.qualeto.android.data.network.response.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

public class PopularOperationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopularOperationsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("operations")

    private val operationsAdapter: JsonAdapter<List<OperationResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        OperationResponse::class.java), emptySet(), "operations")

    public override fun fromJson(reader: JsonReader): PopularOperationsResponse {
        var operations: List<OperationResponse>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the option index on a match. Otherwise it returns -1 without
            // consuming the name, so the unknown branch must skip the name before its value.
            when (reader.selectName(options)) {
                0 -> operations = operationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PopularOperationsResponse(
            operations = operations
        )
    }

    public override fun toJson(writer: JsonWriter, value: PopularOperationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operations")
        operationsAdapter.toJson(writer, value.operations)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact result length: 21 prefix characters, 25 for the class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("PopularOperationsResponse").append(')')
        }
}
