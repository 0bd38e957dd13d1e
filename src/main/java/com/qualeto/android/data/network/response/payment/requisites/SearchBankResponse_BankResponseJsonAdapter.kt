/*
 * Reads and writes one bank entry as a JSON object with four required string keys. fromJson reads
 * the keys in any order in a single pass and rejects a JSON null for any of them at the moment it
 * is read. After the object closes, it checks each key for absence in a fixed order, so the first
 * missing key in that order is the one reported. toJson always writes the four keys in the same
 * order as options.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.payment.requisites.SearchBankResponse.BankResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SearchBankResponse_BankResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankResponse>() {

    /**
     * Positions 0 to 3 are the branch numbers in fromJson's when, so this order must stay in step
     * with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dst_bank_name",
        "dst_bic",
        "dst_bank_cs",
        "dst_bank_icon"
    )

    /**
     * One adapter serves all four fields, since each is a plain String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "dstBankName"
    )

    override fun fromJson(reader: JsonReader): BankResponse {
        var dstBankName: String? = null
        var dstBic: String? = null
        var dstBankCs: String? = null
        var dstBankIcon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dstBankName = stringAdapter.fromJson(reader)
                    // A key present with JSON null fails here with unexpectedNull rather than
                    // falling through to missingProperty.
                    if (dstBankName == null) {
                        throw Util.unexpectedNull(
                            "dstBankName",
                            "dst_bank_name", reader
                        )
                    }
                }

                1 -> {
                    dstBic = stringAdapter.fromJson(reader)
                    if (dstBic == null) {
                        throw Util.unexpectedNull(
                            "dstBic",
                            "dst_bic", reader
                        )
                    }
                }

                2 -> {
                    dstBankCs = stringAdapter.fromJson(reader)
                    if (dstBankCs == null) {
                        throw Util.unexpectedNull(
                            "dstBankCs",
                            "dst_bank_cs", reader
                        )
                    }
                }

                3 -> {
                    dstBankIcon = stringAdapter.fromJson(reader)
                    if (dstBankIcon == null) {
                        throw Util.unexpectedNull(
                            "dstBankIcon",
                            "dst_bank_icon", reader
                        )
                    }
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // both skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an entry with only dst_bic and dst_bank_icon throws here naming dst_bank_name,
        // even though dst_bank_cs is also absent.
        if (dstBankName == null) {
            throw Util.missingProperty(
                "dstBankName",
                "dst_bank_name", reader
            )
        }
        if (dstBic == null) {
            throw Util.missingProperty(
                "dstBic",
                "dst_bic", reader
            )
        }
        if (dstBankCs == null) {
            throw Util.missingProperty(
                "dstBankCs",
                "dst_bank_cs", reader
            )
        }
        if (dstBankIcon == null) {
            throw Util.missingProperty(
                "dstBankIcon",
                "dst_bank_icon", reader
            )
        }
        // All four locals are smart-cast to String here, because every null case has already
        // thrown.
        return BankResponse(
            dstBankName = dstBankName,
            dstBic = dstBic,
            dstBankCs = dstBankCs,
            dstBankIcon = dstBankIcon
        )
    }

    override fun toJson(writer: JsonWriter, value_: BankResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dst_bank_name")
        stringAdapter.toJson(writer, value_.dstBankName)
        writer.name("dst_bic")
        stringAdapter.toJson(writer, value_.dstBic)
        writer.name("dst_bank_cs")
        stringAdapter.toJson(writer, value_.dstBankCs)
        writer.name("dst_bank_icon")
        stringAdapter.toJson(writer, value_.dstBankIcon)
        writer.endObject()
    }

    /**
     * Capacity 53 equals 20 + 1 + 31 + 1, the length of the finished string.
     */
    override fun toString(): String = StringBuilder(53)
        .append("GeneratedJsonAdapter")
        .append("(")
        .append("SearchBankResponse.BankResponse")
        .append(")")
        .toString()
}
