/*
 * Reads and writes ReceiverWalletInfoResponse JSON with two delegate adapters from the given
 * Moshi, one for ResultCode and one for a list of NetworkResponse. fromJson gathers both keys in
 * any order, skipping unknown ones, and fails if either is missing or null. toJson writes
 * result_code, then networks.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused", "NAME_SHADOWING")
class ReceiverWalletInfoResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReceiverWalletInfoResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("result_code", "networks")

    val resultCodeAdapter: JsonAdapter<ResultCode> =
            moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    /**
     * The list adapter is requested with a parameterized List<NetworkResponse> type so that each
     * array element is parsed as a NetworkResponse.
     */
    val networksAdapter: JsonAdapter<List<NetworkResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NetworkResponse::class.java), emptySet(), "networks")

    /**
     * Capacity 48 equals the returned text's length: 20 + 1 + 26 + 1.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter").append('(').append("ReceiverWalletInfoResponse").append(')')
            }

    override fun fromJson(reader: JsonReader): ReceiverWalletInfoResponse {
        var resultCode: ResultCode? = null
        var networks: List<NetworkResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                            "result_code", reader)
                // An empty JSON array passes and yields an empty list; only null or a missing key
                // fails.
                1 -> networks = networksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networks",
                            "networks", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when both keys are missing the error names result_code.
        return ReceiverWalletInfoResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode",
                    "result_code", reader),
            networks = networks ?: throw Util.missingProperty("networks", "networks",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiverWalletInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        this.resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("networks")
        this.networksAdapter.toJson(writer, value.networks)
        writer.endObject()
    }
}
