/*
 * Converts between JSON and TaxOperationsResponse, passing the operations array to a Moshi list
 * adapter and skipping any other key.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class TaxOperationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxOperationsResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("operations")

    /**
     * Types.newParameterizedType builds List<OperationResponse>, so Moshi supplies a list adapter
     * whose elements use OperationResponse's adapter.
     */
    val operationsAdapter: JsonAdapter<List<OperationResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OperationResponse::class.java), emptySet(), "operations")

    /**
     * 43 matches the text built here: 21 prefix characters, 21 for the class name and the closing
     * bracket.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("TaxOperationsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): TaxOperationsResponse {
        var operations: List<OperationResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the operations key is missing, the field stays null, and transform() later
                // turns that null into an empty list.
                0 -> operations = operationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaxOperationsResponse(
            operations = operations
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxOperationsResponse?) {
        // A null response cannot be written; only non-null values produce an object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operations")
        operationsAdapter.toJson(writer, value.operations)
        writer.endObject()
    }
}
