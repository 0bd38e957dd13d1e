/*
 * Reads and writes ReceiverResponse as a JSON object with keys result_code and data. The string
 * goes to the adapter Moshi supplies for String, and the body to the adapter Moshi supplies for
 * the nested ReceiverData. fromJson accepts the keys in any order and builds the response once
 * both are present after the object closes. toJson writes them back in a fixed order.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException

class ReceiverResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiverResponse>() {

    private val options = JsonReader.Options.of("result_code", "data")

    private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")
    /**
     * The nested ReceiverResponse.ReceiverData, not the payment model of the same name, is what
     * the JSON body decodes into.
     */
    private val dataAdapter: JsonAdapter<ReceiverResponse.ReceiverData> =
        moshi.adapter(ReceiverResponse.ReceiverData::class.java, emptySet(), "data")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ReceiverResponse {
        reader.beginObject()
        var resultCode: String? = null
        var data: ReceiverResponse.ReceiverData? = null

        // For {"data":{...},"extra":1,"result_code":"OK"} the loop reads data, skips extra with
        // its value, then reads result_code.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        if (resultCode == null) {
            throw Util.missingProperty("resultCode", "result_code", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        return ReceiverResponse(resultCode, data)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReceiverResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        DbHelpers.buildPrefixed(38, "GeneratedJsonAdapter(ReceiverResponse)")
}
