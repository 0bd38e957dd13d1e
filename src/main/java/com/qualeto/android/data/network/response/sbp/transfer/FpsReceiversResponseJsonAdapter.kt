/*
 * Converts FpsReceiversResponse to and from a JSON object with the keys details and result_code.
 * The details array goes through a list adapter whose elements are read and written by Moshi's
 * adapter for Detail.
 */
package com.qualeto.android.data.network.response.sbp.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class FpsReceiversResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FpsReceiversResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "details", "result_code"
    )

    /**
     * newParameterizedType builds the type List<Detail>; a plain List::class.java would lose the
     * element type, and Moshi could not know to build Detail objects.
     */
    private val nullableListOfNullableDetailAdapter: JsonAdapter<List<Detail>?> = moshi.adapter<List<Detail>?>(
        Types.newParameterizedType(List::class.java, Detail::class.java),
        setOf(), "details"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(), "resultCode"
    )

    override fun toJson(writer: JsonWriter, value: FpsReceiversResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        // Each list element is written as a full Detail object, including its nested bank details.
        nullableListOfNullableDetailAdapter.toJson(writer, value.details)

        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FpsReceiversResponse {
        reader.beginObject()
        var details: List<Detail>? = null
        var resultCode: String? = null
        // Absent keys stay null, so a body with only result_code yields details == null, not an
        // empty list.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    details = nullableListOfNullableDetailAdapter.fromJson(reader)
                }
                1 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Other keys are skipped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FpsReceiversResponse(
            details = details,
            resultCode = resultCode
        )
    }

    /**
     * Capacity 42 equals the text length: 21 for the prefix and opening parenthesis, 20 for the
     * class name, 1 for the closing one.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(FpsReceiversResponse)") }
}
