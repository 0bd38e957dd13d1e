/*
 * Converts JSON objects to and from CheckTransferRestrictionsResponse. fromJson reads the object's
 * keys once and sends each known key to the adapter for its type. Unknown keys are skipped, and a
 * JSON null for any of the four keys throws. After the object is closed, each required property
 * that was never set throws as missing. toJson writes result_code, amount, hint and commission in
 * that order.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CheckTransferRestrictionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckTransferRestrictionsResponse>() {
    /**
     * The when branches in fromJson depend on these indices: result_code is 0, amount 1, hint 2
     * and commission 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "amount",
            "hint", "commission")

    private val resultCodeAdapter: JsonAdapter<ResultCode> =
            moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    /**
     * This adapter is requested for the primitive double type, so the amount must be a JSON
     * number.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "hint")

    private val commissionAdapter: JsonAdapter<AmountResponse> =
            moshi.adapter(AmountResponse::class.java, emptySet(), "commission")

    /**
     * amount is held as a boxed Double? so that an absent key (null) can be told apart from a real
     * value such as 0.0.
     */
    override fun fromJson(reader: JsonReader): CheckTransferRestrictionsResponse {
        var resultCode: ResultCode? = null
        var amount: Double? = null
        var hint: String? = null
        var commission: AmountResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "result_code", reader)
                // A JSON null for amount throws here, rather than later as a missing property.
                1 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
                        reader)
                2 -> hint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hint", "hint", reader)
                3 -> commission = commissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commission",
                        "commission", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks, so these checks see every key the
        // object held.
        reader.endObject()
        // Each required property that is still null throws through Util.missingProperty, in
        // constructor-argument order.
        return CheckTransferRestrictionsResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                amount = amount?.toDouble() ?: throw Util.missingProperty("amount", "amount", reader),
                hint = hint ?: throw Util.missingProperty("hint", "hint", reader),
                commission = commission ?: throw Util.missingProperty("commission", "commission", reader)
        )
    }

    /**
     * Rejects a null value; callers that need null output use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CheckTransferRestrictionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("hint")
        stringAdapter.toJson(writer, value_.hint)
        writer.name("commission")
        // The commission object is written through the AmountResponse adapter.
        commissionAdapter.toJson(writer, value_.commission)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("CheckTransferRestrictionsResponse")
        append(')')
    }
}
