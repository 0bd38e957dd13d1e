/*
 * Moshi adapter for DeletePaymentsBody, which has a single optional list property. Reading skips
 * unknown keys, and toJson always passes payments_id to the writer.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class DeletePaymentsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeletePaymentsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payments_id")

    /**
     * Types.newParameterizedType builds List<String>, so Moshi picks a collection adapter for
     * string elements rather than a raw List.
     */
    private val paymentsIdsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "paymentsIds")

    /**
     * 40 = 21 prefix characters + 18 for DeletePaymentsBody + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeletePaymentsBody").append(')')
    }

    override fun fromJson(reader: JsonReader): DeletePaymentsBody {
        var paymentsIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing payments_id and a null one both yield paymentsIds = null; no property
                // is required.
                0 -> paymentsIds = paymentsIdsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeletePaymentsBody(
                paymentsIds = paymentsIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeletePaymentsBody?) {
        // Throws on null input; wrap with nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payments_id")
        paymentsIdsAdapter.toJson(writer, value_.paymentsIds)
        writer.endObject()
    }
}
