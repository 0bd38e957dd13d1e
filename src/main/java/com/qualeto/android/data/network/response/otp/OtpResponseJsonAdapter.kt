/*
 * Converts OtpResponse to and from JSON with Moshi, delegating each nested value to an adapter
 * obtained from the Moshi instance. resultCodeAdapter handles result_code and
 * confirmationDataAdapter handles the confirmation_data object. fromJson requires both keys,
 * non-null, and skips any other key. toJson writes both keys back in a fixed order.
 */
package com.qualeto.android.data.network.response.otp

import app.db.DbHelpers
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OtpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OtpResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "confirmation_data")
    private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java, emptySet<Annotation>(), "resultCode")
    private val confirmationDataAdapter: JsonAdapter<OtpResponse.ConfirmationData> =
        moshi.adapter(OtpResponse.ConfirmationData::class.java, emptySet<Annotation>(), "confirmationData")

    override fun fromJson(reader: JsonReader): OtpResponse {
        var resultCode: ResultCode? = null
        var confirmationData: OtpResponse.ConfirmationData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    resultCode = resultCodeAdapter.fromJson(reader)
                    // unexpectedNull is for a key present with a JSON null; missingProperty below
                    // is for a key that never appeared.
                    if (resultCode == null) throw Util.unexpectedNull("resultCode", "result_code", reader)
                }
                1 -> {
                    confirmationData = confirmationDataAdapter.fromJson(reader)
                    if (confirmationData == null) throw Util.unexpectedNull("confirmationData", "confirmation_data", reader)
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a missing key is reported once the whole object, unknown
        // keys included, has been read.
        val result = OtpResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            confirmationData = confirmationData ?: throw Util.missingProperty("confirmationData", "confirmation_data", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: OtpResponse?) {
        // A null value is rejected; as the message says, callers that must write null wrap the
        // adapter in nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code"); resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("confirmation_data"); confirmationDataAdapter.toJson(writer, value.confirmationData)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(33, "GeneratedJsonAdapter(OtpResponse)")
}
