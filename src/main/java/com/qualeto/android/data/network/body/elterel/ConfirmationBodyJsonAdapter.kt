/*
 * A Moshi adapter for ConfirmationBody. fromJson collects comment, contract_id and
 * is_documents_required in any order into nullable locals, skips other keys, and constructs the
 * body after endObject with no required-field checks. toJson writes the three names in the order
 * of the options list and passes nulls through to the field adapters.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ConfirmationBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmationBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment", "contract_id", "is_documents_required")

    /**
     * This adapter is shared by comment and contractId, which are both nullable strings.
     */
    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")

    /**
     * This adapter uses the boxed Boolean type, so a JSON null or an absent flag yields null
     * instead of false.
     */
    private val isDocumentsRequiredAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDocumentsRequired")

    override fun fromJson(reader: JsonReader): ConfirmationBody {
        reader.beginObject()
        var comment: String? = null
        var contractId: String? = null
        var isDocumentsRequired: Boolean? = null
        while (reader.hasNext()) {
            // Example: {"is_documents_required":true,"comment":"c"} selects 2 then 0, giving
            // ConfirmationBody("c", null, true).
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> comment = commentAdapter.fromJson(reader)
                1 -> contractId = commentAdapter.fromJson(reader)
                2 -> isDocumentsRequired = isDocumentsRequiredAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ConfirmationBody(comment, contractId, isDocumentsRequired)
    }

    override fun toJson(writer: JsonWriter, value: ConfirmationBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("contract_id")
        commentAdapter.toJson(writer, value.contractId)
        writer.name("is_documents_required")
        isDocumentsRequiredAdapter.toJson(writer, value.isDocumentsRequired)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmationBody)"
}
