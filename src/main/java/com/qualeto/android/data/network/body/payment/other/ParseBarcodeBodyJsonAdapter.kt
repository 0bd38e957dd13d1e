/*
 * Converts ParseBarcodeBody to and from a JSON object with the keys content and src_account. One
 * nullable string adapter serves both fields. fromJson routes each name by its options index and
 * skips unknown keys, while toJson writes content, then src_account. Neither field is required, so
 * {} decodes to a body with both values null.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class ParseBarcodeBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParseBarcodeBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "src_account")

    /**
     * The field name passed here does not limit the adapter; the same instance also reads and
     * writes srcAccount.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "content")

    override fun fromJson(reader: JsonReader): ParseBarcodeBody {
        var content: String? = null
        var srcAccount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                }
                1 -> {
                    srcAccount = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParseBarcodeBody(
            content = content,
            srcAccount = srcAccount,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParseBarcodeBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("src_account")
        stringAdapter.toJson(writer, value.srcAccount)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 fits the 21-character prefix, the 16-character name and the closing
        // parenthesis exactly.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ParseBarcodeBody").append(')')
        }
    }
}
