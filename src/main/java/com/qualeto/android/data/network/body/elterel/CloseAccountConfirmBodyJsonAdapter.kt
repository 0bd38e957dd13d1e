/*
 * A Moshi adapter for CloseAccountConfirmBody. fromJson reads account_number and code in any
 * order, skips other keys, and builds the body after endObject. toJson writes both names in a
 * fixed order. Neither field is required, so no input key can cause a missing-property error.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CloseAccountConfirmBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloseAccountConfirmBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account_number", "code")

    /**
     * A single nullable String adapter is shared by both fields because they have the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    override fun fromJson(reader: JsonReader): CloseAccountConfirmBody {
        reader.beginObject()
        var accountNumber: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            // Example: {"code":"7","account_number":"a"} selects 1 then 0 and yields
            // CloseAccountConfirmBody("a", "7"). An empty object yields both fields null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountNumber = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CloseAccountConfirmBody(accountNumber, code)
    }

    override fun toJson(writer: JsonWriter, value: CloseAccountConfirmBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloseAccountConfirmBody)"
}
