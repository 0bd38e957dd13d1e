/*
 * Reads and writes DeliveryStatusResponse as a JSON object with the string keys result_code and
 * status, and one nullable String adapter handles both. Keys may arrive in any order. Unknown keys
 * are skipped and missing keys stay null.
 */
package com.qualeto.android.data.network.response.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryStatusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "status")

    /**
     * Both fields share this adapter because both are nullable Strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "resultCode")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("DeliveryStatusResponse").append(')') }

    override fun fromJson(reader: JsonReader): DeliveryStatusResponse {
        var resultCode: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for result_code, 1 for status and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> resultCode = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryStatusResponse(
                resultCode = resultCode,
                status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryStatusResponse?) {
        // Throws instead of writing JSON null; wrap the adapter with nullSafe to allow a null
        // value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order: result_code, then status.
        writer.beginObject()
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
