/*
 * Reads and writes TreasuryResponse.TreasuryData, a flat object of four optional bank strings.
 * fromJson scans keys in any order and stores each value in its local. Since none is required, it
 * always builds a result once the object closes, even for {}. toJson writes the four keys in fixed
 * order through one shared nullable string adapter.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TreasuryResponse_TreasuryDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TreasuryResponse.TreasuryData>() {
    /**
     * Indexes 0 to 3 follow this order and must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dst_bank_name", "dst_bic", "dst_bank_cs", "dst_account",
    )
    /**
     * One adapter serves all four keys, and its nullable type lets a JSON null through as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "dstBankName",
    )

    override fun fromJson(reader: JsonReader): TreasuryResponse.TreasuryData {
        var dstBankName: String? = null
        var dstBic: String? = null
        var dstBankCs: String? = null
        var dstAccount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No value is validated: {"dst_bic": null} and an object without dst_bic both
                // leave dstBic null, and a repeated key keeps its last value.
                0 -> dstBankName = stringAdapter.fromJson(reader)
                1 -> dstBic = stringAdapter.fromJson(reader)
                2 -> dstBankCs = stringAdapter.fromJson(reader)
                3 -> dstAccount = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed with their values so parsing continues at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TreasuryResponse.TreasuryData(
            dstBankName = dstBankName,
            dstBic = dstBic,
            dstBankCs = dstBankCs,
            dstAccount = dstAccount,
        )
    }

    override fun toJson(writer: JsonWriter, value: TreasuryResponse.TreasuryData?) {
        // A null instance is rejected; only wrapping the adapter with nullSafe allows writing
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dst_bank_name")
        stringAdapter.toJson(writer, value.dstBankName)
        writer.name("dst_bic")
        stringAdapter.toJson(writer, value.dstBic)
        writer.name("dst_bank_cs")
        stringAdapter.toJson(writer, value.dstBankCs)
        writer.name("dst_account")
        stringAdapter.toJson(writer, value.dstAccount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TreasuryResponse.TreasuryData)"
}
