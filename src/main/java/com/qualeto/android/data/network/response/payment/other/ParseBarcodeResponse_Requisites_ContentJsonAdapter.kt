/*
 * Converts the JSON object holding a barcode's requisites content to and from
 * ParseBarcodeResponse.Requisites.Content with Moshi. The constructor asks the given Moshi for one
 * delegate adapter per property. fromJson walks the object key by key and routes each known key
 * through its delegate. toJson writes the three keys back in a fixed order. No property is
 * required, so any key missing from the input leaves that constructor argument null.
 */
package com.qualeto.android.data.network.response.payment.other

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ParseBarcodeResponse_Requisites_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<ParseBarcodeResponse.Requisites.Content>() {

    /**
     * The position of each string is what selectName returns below: 0 is result_code, 1 is
     * barcode_id and 2 is payment. Reordering these strings without changing the when branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "barcode_id", "payment")

    private val resultCodeAdapter: JsonAdapter<ResultCode?> = moshi
        .adapter(ResultCode::class.java, emptySet(), "resultCode")

    private val barcodeIdAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "barcodeId")

    private val paymentAdapter: JsonAdapter<OperationResponse> = moshi
        .adapter(OperationResponse::class.java, emptySet(), "payment")

    override fun fromJson(reader: JsonReader): ParseBarcodeResponse.Requisites.Content {

        var resultCode: ResultCode? = null
        var barcodeId: String? = null
        var payment: OperationResponse? = null

        reader.beginObject()

        while (reader.hasNext()) {

            // A repeated key overwrites the earlier value. Example: {"barcode_id":"x","extra":1}
            // selects 1 and then -1, giving Content(null, "x", null).
            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader)
                1 -> barcodeId = barcodeIdAdapter.fromJson(reader)
                2 -> payment = paymentAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed name first, then value, so the reader is left at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ParseBarcodeResponse.Requisites.Content(resultCode, barcodeId, payment)
    }

    override fun toJson(writer: JsonWriter, value_: ParseBarcodeResponse.Requisites.Content?) {
        // Null input is refused here; a caller that must write null has to use the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)

        writer.name("barcode_id")
        barcodeIdAdapter.toJson(writer, value_.barcodeId)

        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ParseBarcodeResponse.Requisites.Content" + ")"
    }
}
