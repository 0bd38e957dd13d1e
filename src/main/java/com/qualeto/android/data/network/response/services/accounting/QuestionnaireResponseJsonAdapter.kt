/*
 * Converts between a JSON object and QuestionnaireResponse, reading only accounting_allow and
 * skipping every other key.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class QuestionnaireResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionnaireResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("accounting_allow")

    /**
     * The Boolean is boxed so the flag can be null; QuestionnaireResponse.transform later turns
     * that null into false.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "accountingAllow")

    /**
     * 43 is the exact length of the text: 21 characters of prefix, 21 of class name and one
     * bracket.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("QuestionnaireResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): QuestionnaireResponse {
        var accountingAllow: Boolean? = null
        reader.beginObject()
        // A response without accounting_allow still parses and gives a null flag; if the key
        // repeats, the last value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountingAllow = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuestionnaireResponse(
            accountingAllow = accountingAllow
        )
    }

    override fun toJson(writer: JsonWriter, value: QuestionnaireResponse?) {
        // Writing a null response throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounting_allow")
        booleanAdapter.toJson(writer, value.accountingAllow)
        writer.endObject()
    }
}
