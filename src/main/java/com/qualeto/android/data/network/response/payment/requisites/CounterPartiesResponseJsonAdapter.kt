/*
 * Reads and writes CounterPartiesResponse as a JSON object with counter_parties and result_code
 * keys. Both fields are nullable, so absent keys and JSON nulls both yield null, and fromJson
 * never throws for missing data. Unknown keys are skipped.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CounterPartiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CounterPartiesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("counter_parties", "result_code")

    /**
     * Built from a parameterized List<CounterParty> type so Moshi resolves the element adapter for
     * CounterParty instead of an untyped list.
     */
    private val counterPartiesAdapter: JsonAdapter<List<CounterParty>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CounterParty::class.java), emptySet(), "counterParties")

    private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): CounterPartiesResponse {
        var counterParties: List<CounterParty>? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is kept as null, unlike the required fields in the commission
                // adapters.
                0 -> counterParties = counterPartiesAdapter.fromJson(reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CounterPartiesResponse(
                counterParties = counterParties,
                resultCode = resultCode)
    }

    override fun toJson(writer: JsonWriter, value_: CounterPartiesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, so a null field goes out as a JSON null; whether the name
        // then appears depends on the writer's null-serialization setting.
        writer.name("counter_parties")
        counterPartiesAdapter.toJson(writer, value_.counterParties)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("CounterPartiesResponse")
        append(')')
    }
}
