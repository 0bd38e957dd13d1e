/*
 * Reads and writes C2bInfoResponse as JSON with Moshi: fromJson scans the object once, handing
 * "qr" to the Qr adapter and "result_code" to the ResultCode adapter, and toJson writes both keys
 * in that order. The nested adapters are fetched once at construction and reused.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class C2bInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<C2bInfoResponse>() {

    /**
     * Indexes here are what selectName returns: "qr" is 0 and "result_code" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("qr", "result_code")

    private val qrAdapter: JsonAdapter<Qr> = moshi.adapter<Qr>(
            Qr::class.java,
            emptySet(),
            "qr"
        )

    private val resultCodeAdapter: JsonAdapter<ResultCode> =
        moshi.adapter<ResultCode>(
            ResultCode::class.java,
            emptySet(),
            "resultCode"
        )

    override fun fromJson(reader: JsonReader): C2bInfoResponse {
        reader.beginObject()

        var qr: Qr? = null
        var resultCode: ResultCode? = null

        while (reader.hasNext()) {
            // Unmatched keys come back as -1 and are not consumed, hence skipName plus skipValue;
            // keys may arrive in any order and absent ones stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown. Skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> qr = qrAdapter.fromJson(reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return C2bInfoResponse(
            qr = qr,
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: C2bInfoResponse?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("qr")
        // A null qr is still passed to qrAdapter; if that writes a JSON null while serializeNulls
        // is off, Moshi omits the "qr" key.
        qrAdapter.toJson(writer, value.qr)

        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(C2bInfoResponse)") }

}
