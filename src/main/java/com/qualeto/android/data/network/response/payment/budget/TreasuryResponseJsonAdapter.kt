/*
 * Reads and writes TreasuryResponse as a JSON object with the keys "result_code" and
 * "treasury_data", both required. fromJson fills nullable locals while scanning keys in any order,
 * then builds the response after endObject. toJson emits the two keys in fixed order, and the
 * nested object goes through the adapter Moshi supplies for TreasuryData.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TreasuryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TreasuryResponse>() {
    /**
     * Index 0 is "result_code" and index 1 is "treasury_data", matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "treasury_data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "resultCode",
    )
    private val treasuryDataAdapter: JsonAdapter<TreasuryResponse.TreasuryData> = moshi.adapter(
        TreasuryResponse.TreasuryData::class.java, emptySet(), "data",
    )

    override fun fromJson(reader: JsonReader): TreasuryResponse {
        var resultCode: String? = null
        var data: TreasuryResponse.TreasuryData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both keys reject an explicit JSON null immediately, so {"result_code": null}
                // fails here rather than at construction.
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("resultCode", "result_code", reader)
                }

                1 -> {
                    data = treasuryDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("data_", "treasury_data", reader)
                }

                -1 -> {
                    // Any other key is skipped along with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local here means its key never appeared; for {"result_code":"0"} the result code
        // passes and missingProperty reports treasury_data.
        return TreasuryResponse(
            resultCode = resultCode ?: throw missingProperty("resultCode", "result_code", reader),
            data = data ?: throw missingProperty("data_", "treasury_data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TreasuryResponse?) {
        // A null input throws instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("treasury_data")
        treasuryDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TreasuryResponse)"
}
