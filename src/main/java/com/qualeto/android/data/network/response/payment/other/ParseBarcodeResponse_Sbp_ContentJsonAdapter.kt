/*
 * Maps ParseBarcodeResponse.Sbp.Content to and from JSON with the keys result_code and qr. Each
 * value goes through a Moshi-supplied adapter for ResultCode or Qr. Both properties are optional
 * on input: a missing key leaves null, unknown keys are skipped, and the last occurrence of a
 * duplicated key wins. toJson writes result_code and then qr.
 */
package com.qualeto.android.data.network.response.payment.other

import com.qualeto.android.data.network.response.sbp.c2b.Qr
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ParseBarcodeResponse_Sbp_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<ParseBarcodeResponse.Sbp.Content>() {

    /**
     * Order matters: selectName returns 0 for result_code and 1 for qr, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "qr")

    private val resultCodeAdapter: JsonAdapter<ResultCode?> = moshi
        .adapter(ResultCode::class.java, emptySet(), "resultCode")

    private val qrAdapter: JsonAdapter<Qr> = moshi.adapter(Qr::class.java, emptySet(), "qr")

    override fun fromJson(reader: JsonReader): ParseBarcodeResponse.Sbp.Content {

        var resultCode: ResultCode? = null
        var qr: Qr? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader)
                1 -> qr = qrAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject runs only after hasNext reports no more names, so the reader ends just past
        // the closing brace, ready for whatever adapter encloses this one.
        reader.endObject()

        return ParseBarcodeResponse.Sbp.Content(resultCode, qr)
    }

    override fun toJson(writer: JsonWriter, value_: ParseBarcodeResponse.Sbp.Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // If the value is null and the writer does not serialize nulls, Moshi drops this name
        // together with the null value.
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)

        writer.name("qr")
        qrAdapter.toJson(writer, value_.qr)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ParseBarcodeResponse.Sbp.Content" + ")"
    }
}
