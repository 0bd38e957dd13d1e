/*
 * Converts MultipleSignBody to and from a JSON object with the keys code and payments_id. fromJson
 * maps each name through options to an index and reads that field with its adapter. Both fields
 * are optional, so a missing key or a JSON null simply leaves the value null. toJson writes code,
 * then payments_id.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

public class MultipleSignBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MultipleSignBody>() {
    /**
     * Positions 0 and 1 are the branch numbers in fromJson, so a new key must be appended here and
     * given its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "payments_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "paymentsIds")

    override fun fromJson(reader: JsonReader): MultipleSignBody {
        var code: String? = null
        var paymentsIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                }
                1 -> {
                    paymentsIds = listOfStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name stays unread after selectName, which is why skipName comes
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MultipleSignBody(
            code = code,
            paymentsIds = paymentsIds,
        )
    }

    override fun toJson(writer: JsonWriter, value: MultipleSignBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("payments_id")
        listOfStringAdapter.toJson(writer, value.paymentsIds)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 covers the 21-character prefix, the 16-character name and the closing
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("MultipleSignBody").append(')')
        }
    }
}
