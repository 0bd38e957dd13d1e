/*
 * Converts JSON objects to and from CryptoBuyResponse. fromJson reads the object's keys once and
 * matches each against a nine-name options table. Each value goes to the adapter for its type, and
 * unknown keys are skipped. Only result_code is enforced: a null or missing result_code throws.
 * Every other key can be absent or null, and the property then stays null. toJson writes all nine
 * keys in a fixed order; the property link is written under the JSON key "transfer_link".
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CryptoBuyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CryptoBuyResponse>() {
    /**
     * These indices (0 to 8) drive the when branches in fromJson. For example, time_to_confirm is
     * 5 and fail_redirect_link is 8, so the order must stay in step with the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "operation_id",
            "commission", "receiver_address", "confirmation_email", "time_to_confirm",
            "transfer_link", "success_redirect_link", "fail_redirect_link")

    private val resultCodeAdapter: JsonAdapter<ResultCode> =
            moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    /**
     * One String adapter serves all six string fields; "operationId" is only the name passed to
     * moshi.adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "operationId")

    private val commissionAdapter: JsonAdapter<AmountResponse> =
            moshi.adapter(AmountResponse::class.java, emptySet(), "commission")

    /**
     * The boxed Integer type is requested, so the adapter's result type is Int? and a JSON null
     * can be stored in timeToConfirm.
     */
    private val timeToConfirmAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "timeToConfirm")

    /**
     * Every local starts as null. For the optional fields, an absent key and a JSON null both end
     * up as null.
     */
    override fun fromJson(reader: JsonReader): CryptoBuyResponse {
        var resultCode: ResultCode? = null
        var operationId: String? = null
        var commission: AmountResponse? = null
        var receiverAddress: String? = null
        var confirmationEmail: String? = null
        var timeToConfirm: Int? = null
        var transferLink: String? = null
        var successRedirectLink: String? = null
        var failRedirectLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // result_code is the only key whose JSON null is rejected here.
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "result_code", reader)
                // The optional fields store whatever the adapter returns, with no null check.
                1 -> operationId = stringAdapter.fromJson(reader)
                2 -> commission = commissionAdapter.fromJson(reader)
                3 -> receiverAddress = stringAdapter.fromJson(reader)
                4 -> confirmationEmail = stringAdapter.fromJson(reader)
                5 -> timeToConfirm = timeToConfirmAdapter.fromJson(reader)
                6 -> transferLink = stringAdapter.fromJson(reader)
                7 -> successRedirectLink = stringAdapter.fromJson(reader)
                8 -> failRedirectLink = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only resultCode can throw as missing. The local transferLink is passed as the
        // constructor parameter link.
        return CryptoBuyResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                operationId = operationId,
                commission = commission,
                receiverAddress = receiverAddress,
                confirmationEmail = confirmationEmail,
                timeToConfirm = timeToConfirm,
                link = transferLink,
                successRedirectLink = successRedirectLink,
                failRedirectLink = failRedirectLink
        )
    }

    /**
     * Every key is written even when its property is null. Whether a null then appears in the
     * output or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CryptoBuyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("operation_id")
        stringAdapter.toJson(writer, value_.operationId)
        writer.name("commission")
        commissionAdapter.toJson(writer, value_.commission)
        writer.name("receiver_address")
        stringAdapter.toJson(writer, value_.receiverAddress)
        writer.name("confirmation_email")
        stringAdapter.toJson(writer, value_.confirmationEmail)
        writer.name("time_to_confirm")
        timeToConfirmAdapter.toJson(writer, value_.timeToConfirm)
        writer.name("transfer_link")
        // The property link goes out under the JSON key "transfer_link", which matches the key
        // that fromJson reads it from.
        stringAdapter.toJson(writer, value_.link)
        writer.name("success_redirect_link")
        stringAdapter.toJson(writer, value_.successRedirectLink)
        writer.name("fail_redirect_link")
        stringAdapter.toJson(writer, value_.failRedirectLink)
        writer.endObject()
    }

    /**
     * The capacity of 39 is only a size hint for GeneratedJsonAdapter(CryptoBuyResponse).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CryptoBuyResponse").append(')')
    }
}
