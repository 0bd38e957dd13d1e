/*
 * Reads and writes ContractsResponse as JSON with Moshi. fromJson walks the object's keys, passes
 * the contracts array to a list adapter for ContractResponse elements, and reads result_code as a
 * string. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ContractsResponse JSON adapter.
 */
public class ContractsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContractsResponse>() {
    /**
     * Index 0 is contracts and index 1 is result_code, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contracts", "result_code")

    /**
     * The List<ContractResponse> type is built at runtime because a generic list cannot be named
     * as a class literal. Moshi returns a collection adapter that reads each element with the
     * ContractResponse adapter.
     */
    private val contractsAdapter: JsonAdapter<List<ContractResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ContractResponse::class.java),
            emptySet(), "contracts")

    private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "resultCode")

    public override fun fromJson(reader: JsonReader): ContractsResponse {
        var contracts: List<ContractResponse>? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. A key absent from the input leaves its field null, so
            // {"result_code":"0"} gives contracts as null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> contracts = contractsAdapter.fromJson(reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContractsResponse(
        	contracts = contracts,
        	resultCode = resultCode,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ContractsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contracts")
        contractsAdapter.toJson(writer, value_.contracts)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ContractsResponse").append(')')
    }
}
