/*
 * Reads and writes SearchReceiverResponse as a JSON object with result_code and receivers, both
 * required. fromJson collects each value in one pass. It rejects an explicit JSON null as soon as
 * it is read and an absent key only after endObject, then builds the response from the checked
 * locals. Each list element goes through the adapter Moshi supplies for List<ReceiverResponse>,
 * and toJson writes the two keys in a fixed order.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.payment.requisites.SearchReceiverResponse.ReceiverResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SearchReceiverResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchReceiverResponse>() {

    /**
     * The when branches in fromJson match on these positions: 0 is result_code and 1 is receivers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "receivers"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "resultCode"
    )

    private val receiverListAdapter: JsonAdapter<List<ReceiverResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            ReceiverResponse::class.java
        ), emptySet(), "receivers"
    )

    override fun fromJson(reader: JsonReader): SearchReceiverResponse {
        var resultCode: String? = null
        var receivers: List<ReceiverResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value read is the one kept.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resultCode",
                            "result_code", reader
                        )
                }

                1 -> {
                    receivers = receiverListAdapter.fromJson(reader)
                    if (receivers == null) {
                        throw Util.unexpectedNull(
                            "receivers",
                            "receivers", reader
                        )
                    }
                }

                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key after an unrecognised field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (resultCode == null) {
            throw Util.missingProperty(
                "resultCode",
                "result_code", reader
            )
        }
        // Example: an object that holds only result_code passes the first check and throws here,
        // because receivers was never set.
        if (receivers == null) {
            throw Util.missingProperty(
                "receivers",
                "receivers", reader
            )
        }
        return SearchReceiverResponse(
            resultCode = resultCode,
            receivers = receivers
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchReceiverResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("receivers")
        receiverListAdapter.toJson(writer, value_.receivers)
        writer.endObject()
    }

    /**
     * Capacity 44 is 20 + 1 + 22 + 1, the exact length of the result.
     */
    override fun toString(): String = StringBuilder(44)
        .append("GeneratedJsonAdapter")
        .append("(")
        .append("SearchReceiverResponse")
        .append(")")
        .toString()
}
