/*
 * Reads and writes the JSON object with "result_code" and "suggestions" as a
 * SuggestionsAddressResponse. The suggestions array goes through a Moshi adapter for
 * List<SuggestionAddressResponse>, whose elements use the adapter Moshi has for
 * SuggestionAddressResponse. fromJson fills two locals and builds the response once the object
 * ends. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

internal class SuggestionsAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestionsAddressResponse>() {

    private val options = JsonReader.Options.of("result_code", "suggestions")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")

    /**
     * Types.newParameterizedType builds the List<SuggestionAddressResponse> type at runtime, since
     * a class literal alone cannot carry the element type.
     */
    private val listAdapter = moshi.adapter<List<SuggestionAddressResponse>>(Types
            .newParameterizedType(List::class.java, SuggestionAddressResponse::class.java), emptySet(), "suggestionAddresses")

    override fun fromJson(reader: JsonReader): SuggestionsAddressResponse {
        var resultCode: String? = null
        var suggestionAddresses: List<SuggestionAddressResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader)
                1 -> suggestionAddresses = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped; keys that never appear leave
                    // their field null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SuggestionsAddressResponse(
                resultCode,
                suggestionAddresses
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuggestionsAddressResponse?) {
        // A null value throws here instead of being written as JSON null; nullable callers need
        // the wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("suggestions")
        listAdapter.toJson(writer, value_.suggestionAddresses)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionsAddressResponse)"
}
