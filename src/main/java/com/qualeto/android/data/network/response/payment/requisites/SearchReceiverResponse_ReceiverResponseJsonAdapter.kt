/*
 * Reads and writes one receiver entry, where dst_name is required and dst_inn and dst_kpp are
 * optional. Only dst_name is checked for null and for absence. The other two stay null both when
 * the key is absent and when it holds JSON null, so those two cases cannot be told apart after
 * reading.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.payment.requisites.SearchReceiverResponse.ReceiverResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SearchReceiverResponse_ReceiverResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiverResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "dst_name",
        "dst_inn",
        "dst_kpp"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "dstName"
    )

    /**
     * This adapter is looked up the same way as stringAdapter. Only its declared type admits null,
     * which lets dstInn and dstKpp be read and written as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "dstInn"
    )

    override fun fromJson(reader: JsonReader): ReceiverResponse {
        var dstName: String? = null
        var dstInn: String? = null
        var dstKpp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dstName = stringAdapter.fromJson(reader)
                    // An explicit JSON null for the one required key is rejected right away.
                    if (dstName == null) {
                        throw Util.unexpectedNull(
                            "dstName",
                            "dst_name", reader
                        )
                    }
                }

                1 -> {
                    // There is no null check here: a missing or null value simply leaves dstInn
                    // null.
                    dstInn = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    dstKpp = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (dstName == null) {
            throw Util.missingProperty(
                "dstName",
                "dst_name", reader
            )
        }
        // By this point dstName is known to be non-null, while dstInn and dstKpp may still be
        // null.
        return ReceiverResponse(
            dstName = dstName,
            dstInn = dstInn,
            dstKpp = dstKpp
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReceiverResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dst_name")
        stringAdapter.toJson(writer, value_.dstName)
        // Both optional keys are written even when their values are null.
        writer.name("dst_inn")
        nullableStringAdapter.toJson(writer, value_.dstInn)
        writer.name("dst_kpp")
        nullableStringAdapter.toJson(writer, value_.dstKpp)
        writer.endObject()
    }

    /**
     * Capacity 61 is 20 + 1 + 39 + 1 characters.
     */
    override fun toString(): String = StringBuilder(61)
        .append("GeneratedJsonAdapter")
        .append("(")
        .append("SearchReceiverResponse.ReceiverResponse")
        .append(")")
        .toString()
}
