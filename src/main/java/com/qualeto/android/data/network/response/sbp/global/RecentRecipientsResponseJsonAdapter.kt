/*
 * Reads and writes RecentRecipientsResponse with Moshi. A single pass over the object fills two
 * locals by key index, and the constructor is then called directly. toJson writes both keys back
 * in the same order.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class RecentRecipientsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecentRecipientsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("receivers", "result_code")

    /**
     * Built from a List<ReceiverResponse> type, so Moshi hands each element to its adapter for
     * ReceiverResponse.
     */
    private val receiversAdapter: JsonAdapter<List<ReceiverResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReceiverResponse::class.java),
            kotlin.collections.emptySet(), "receivers")

    private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): RecentRecipientsResponse? {
        // No presence mask is kept here: a missing key leaves its local null, and that null
        // reaches the constructor. For example, {"result_code":"x"} gives receivers = null.
        var receivers: List<ReceiverResponse>? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> receivers = receiversAdapter.fromJson(reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their full value instead of failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecentRecipientsResponse(receivers, resultCode)
    }

    override fun toJson(writer: JsonWriter, value: RecentRecipientsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written. Whether a null list or code shows up in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("receivers")
        receiversAdapter.toJson(writer, value.receivers)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, built by DbHelpers.buildPrefixed from the fixed
     * text.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(46,
            "GeneratedJsonAdapter(RecentRecipientsResponse)")
}
