/*
 * Reads and writes SearchBankResponse as a JSON object with result_code and banks, both required.
 * A key that holds JSON null throws as soon as it is read, and a key never seen throws after the
 * object is closed. Values gather in nullable locals during one pass, and the response is built
 * only once both are set. Each bank element is decoded by the adapter Moshi supplies for
 * List<BankResponse>.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.payment.requisites.SearchBankResponse.BankResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SearchBankResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchBankResponse>() {

    /**
     * selectName returns 0 for result_code and 1 for banks, and the when below maps those indices
     * to branches, so reordering these names means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "banks"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "resultCode"
    )

    private val bankListAdapter: JsonAdapter<List<BankResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            BankResponse::class.java
        ), emptySet(), "banks"
    )

    override fun fromJson(reader: JsonReader): SearchBankResponse {
        var resultCode: String? = null
        var banks: List<BankResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the payments response, a null result_code is rejected here.
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resultCode",
                            "result_code", reader
                        )
                }

                1 -> {
                    banks = bankListAdapter.fromJson(reader)
                    if (banks == null) {
                        throw Util.unexpectedNull(
                            "banks",
                            "banks", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys are skipped whole, name first, because selectName does not
                    // consume a name it cannot match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: the object {"banks": []} leaves resultCode null and throws here, before banks
        // is checked.
        if (resultCode == null) {
            throw Util.missingProperty(
                "resultCode",
                "result_code", reader
            )
        }
        if (banks == null) {
            throw Util.missingProperty(
                "banks",
                "banks", reader
            )
        }
        return SearchBankResponse(
            resultCode = resultCode,
            banks = banks
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchBankResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("banks")
        bankListAdapter.toJson(writer, value_.banks)
        writer.endObject()
    }

    /**
     * Capacity 40 matches the 20 + 1 + 18 + 1 characters produced.
     */
    override fun toString(): String = StringBuilder(40)
        .append("GeneratedJsonAdapter")
        .append("(")
        .append("SearchBankResponse")
        .append(")")
        .toString()
}
