/*
 * Reads and writes OtpResultResponse as a JSON object with keys result_code and confirmation_data,
 * handing each value to the adapter that the Moshi instance supplies for its type. fromJson walks
 * the object's names in any order and collects both values into locals. It builds the response
 * only once both have been seen. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.otp

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException

class OtpResultResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtpResultResponse>() {

    /**
     * Index 0 and 1 here are the branches in fromJson, so reordering the names means reordering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "confirmation_data")

    private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")
    private val confirmationDataAdapter: JsonAdapter<OtpResponse.ConfirmationData> = moshi.adapter(OtpResponse.ConfirmationData::class.java, emptySet(), "confirmationData")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OtpResultResponse {
        reader.beginObject()
        var resultCode: ResultCode? = null
        var confirmationData: OtpResponse.ConfirmationData? = null

        // Unknown keys give -1 and are skipped with their value, and a key repeated in the object
        // overwrites the earlier value. An explicit JSON null for either key throws at once, while
        // a missing key throws only after endObject.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> confirmationData = confirmationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmationData", "confirmation_data", reader)
            }
        }
        reader.endObject()
        if (resultCode == null) {
            throw Util.missingProperty("resultCode", "result_code", reader)
        }
        if (confirmationData == null) {
            throw Util.missingProperty("confirmationData", "confirmation_data", reader)
        }
        return OtpResultResponse(resultCode, confirmationData)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OtpResultResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("confirmation_data")
        confirmationDataAdapter.toJson(writer, value_.confirmationData)
        writer.endObject()
    }

    override fun toString(): String =
        DbHelpers.buildPrefixed(39, "GeneratedJsonAdapter(OtpResultResponse)")
}
