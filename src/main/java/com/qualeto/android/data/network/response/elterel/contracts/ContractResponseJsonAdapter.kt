/*
 * Reads and writes ContractResponse as a JSON object with Moshi. fromJson matches each key against
 * a fixed option list, fills three nullable locals and builds the object after the closing brace.
 * toJson writes all three keys in a fixed order. One String adapter serves all three fields.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ContractResponse JSON adapter.
 */
public class ContractResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContractResponse>() {
    /**
     * Indexes 0, 1 and 2 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contract_number", "id", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contractNumber")

    public override fun fromJson(reader: JsonReader): ContractResponse {
        var contractNumber: String? = null
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value, so extra fields are
            // ignored. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> contractNumber = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContractResponse(
        	contractNumber = contractNumber,
        	id = id,
        	name = name,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ContractResponse?) {
        // A null response object is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contract_number")
        stringAdapter.toJson(writer, value_.contractNumber)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ContractResponse").append(')')
    }
}
