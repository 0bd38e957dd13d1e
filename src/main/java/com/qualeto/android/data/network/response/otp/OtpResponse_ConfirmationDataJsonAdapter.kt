/*
 * Converts OtpResponse.ConfirmationData to and from JSON with Moshi. fromJson matches each of the
 * six keys by index in options and rejects a JSON null on the five required ones as it reads them.
 * After endObject it rejects any required key that never appeared; phone_number alone may be null
 * or absent. One int adapter serves all four numeric fields, and toJson writes the six keys in a
 * fixed order.
 */
package com.qualeto.android.data.network.response.otp

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OtpResponse_ConfirmationDataJsonAdapter(moshi: Moshi) : JsonAdapter<OtpResponse.ConfirmationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sms_id","timer","code_length","code_expires_in","code_type","phone_number"
    )
    /**
     * Shared by sms_id, timer, code_length and code_expires_in; the same instance reads each one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "smsId")
    private val codeTypeAdapter: JsonAdapter<OtpResponse.CodeType> =
        moshi.adapter(OtpResponse.CodeType::class.java, emptySet<Annotation>(), "codeType")
    private val phoneNumberAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "phoneNumber")

    override fun fromJson(reader: JsonReader): OtpResponse.ConfirmationData {
        var smsId: Int? = null
        var timer: Int? = null
        var codeLength: Int? = null
        var codeExpiresIn: Int? = null
        var codeType: OtpResponse.CodeType? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // The elvis throw makes each required branch fail on the first JSON null rather
                // than at the final check. A repeated key overwrites the earlier value.
                0 -> { smsId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsId","sms_id",reader) }
                1 -> { timer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timer","timer",reader) }
                2 -> { codeLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeLength","code_length",reader) }
                3 -> { codeExpiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeExpiresIn","code_expires_in",reader) }
                4 -> { codeType = codeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeType","code_type",reader) }
                // Left nullable: a null result and a missing key both end as phoneNumber = null.
                5 -> { phoneNumber = phoneNumberAdapter.fromJson(reader) }
            }
        }
        reader.endObject()
        // Take sms_id 5, timer 60, code_length 6, code_expires_in 300 and code_type "Numeric".
        // Every required check passes, codeType comes out as NUMERIC and phoneNumber as null.
        // Dropping "timer" would instead throw missingProperty naming timer.
        val result = OtpResponse.ConfirmationData(
            smsId = smsId ?: throw Util.missingProperty("smsId","sms_id",reader),
            timer = timer ?: throw Util.missingProperty("timer","timer",reader),
            codeLength = codeLength ?: throw Util.missingProperty("codeLength","code_length",reader),
            codeExpiresIn = codeExpiresIn ?: throw Util.missingProperty("codeExpiresIn","code_expires_in",reader),
            codeType = codeType ?: throw Util.missingProperty("codeType","code_type",reader),
            phoneNumber = phoneNumber
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: OtpResponse.ConfirmationData?) {
        // A null value is rejected; as the message says, callers that must write null wrap the
        // adapter in nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sms_id"); intAdapter.toJson(writer, value.smsId)
        writer.name("timer"); intAdapter.toJson(writer, value.timer)
        writer.name("code_length"); intAdapter.toJson(writer, value.codeLength)
        writer.name("code_expires_in"); intAdapter.toJson(writer, value.codeExpiresIn)
        writer.name("code_type"); codeTypeAdapter.toJson(writer, value.codeType)
        // phoneNumber may be null here, and what gets written for it is left to
        // phoneNumberAdapter.
        writer.name("phone_number"); phoneNumberAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String =
        DbHelpers.buildPrefixed(50, "GeneratedJsonAdapter(OtpResponse.ConfirmationData)")
}
