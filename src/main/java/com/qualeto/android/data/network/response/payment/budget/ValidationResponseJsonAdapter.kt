/*
 * Reads and writes ValidationResponse as a JSON object with the keys "result_code", "data" and
 * "errors". fromJson gathers each value into a nullable local in whatever order keys arrive, then
 * builds the response once the object closes. It fails if result_code or data is absent or null.
 * errors is the only optional part and is decoded as a list of Error.ValidationError.Item through
 * a parameterized-type adapter. toJson writes the three keys in the same fixed order.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ValidationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "data", "errors")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "resultCode",
    )
    private val dataResponseAdapter: JsonAdapter<ValidationResponse.DataResponse> = moshi.adapter(
        ValidationResponse.DataResponse::class.java, emptySet(), "data",
    )
    /**
     * Types.newParameterizedType builds the List<Item> type at runtime, so Moshi can supply a list
     * adapter whose elements use the adapter for Item.
     */
    private val errorListAdapter: JsonAdapter<List<Error.ValidationError.Item>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Error.ValidationError.Item::class.java), emptySet(), "errors",
    )

    override fun fromJson(reader: JsonReader): ValidationResponse {
        var resultCode: String? = null
        var data: ValidationResponse.DataResponse? = null
        var errors: List<Error.ValidationError.Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result_code fails here at once, just as a null data does on the next
                // branch.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("resultCode", "result_code", reader)
                1 -> data = dataResponseAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
                // A null or missing errors array leaves errors null, so
                // {"result_code":"0","data":{...}} yields errors = null; the list is not checked
                // for emptiness.
                2 -> errors = errorListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both required keys are absent, missingProperty reports result_code first, because it
        // is evaluated before data.
        return ValidationResponse(
            resultCode = resultCode ?: throw missingProperty("resultCode", "result_code", reader),
            data = data ?: throw missingProperty("data_", "data", reader),
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationResponse?) {
        // A null input throws rather than being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("data")
        dataResponseAdapter.toJson(writer, value.data)
        writer.name("errors")
        errorListAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidationResponse)"
}
