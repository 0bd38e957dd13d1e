/*
 * Converts PreConfirmResponse to and from a JSON object with the keys recipient_pam and
 * result_code. Both strings are handled by one shared nested adapter.
 */
package com.qualeto.android.data.network.response.sbp.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class PreConfirmResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreConfirmResponse>() {
    /**
     * recipient_pam is position 0 and result_code position 1, matching the branches of fromJson;
     * other keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recipient_pam", "result_code"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(), "recipientPam"
    )

    override fun toJson(writer: JsonWriter, value: PreConfirmResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // recipient_pam is always written before result_code, whatever order the input had.
        writer.beginObject()
        writer.name("recipient_pam")
        nullableStringAdapter.toJson(writer, value.recipientPam)

        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PreConfirmResponse {
        reader.beginObject()
        var recipientPam: String? = null
        var resultCode: String? = null
        // Keys may come in any order; a missing one leaves null and a repeated one keeps the last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    recipientPam = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreConfirmResponse(
            recipientPam = recipientPam,
            resultCode = resultCode
        )
    }

    /**
     * Capacity 40 equals the text length: 21 for the prefix and opening parenthesis, 18 for the
     * class name, 1 for the closing one.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(PreConfirmResponse)") }
}
