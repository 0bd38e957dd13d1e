/*
 * Converts MainBankOtpResponse to and from a JSON object with the keys result_code,
 * confirmation_data and stan. The options list fixes the indexes that fromJson branches on. Two
 * nested adapters read and write the values, and one of them is shared by both string fields.
 */
package com.qualeto.android.data.network.response.sbp.settings.main_bank

import com.qualeto.android.data.network.response.otp.OtpResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class MainBankOtpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainBankOtpResponse>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the branches of fromJson, or
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code", "confirmation_data", "stan"
    )

    /**
     * Shared by resultCode and stan.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(), "resultCode"
    )

    private val nullableConfirmationDataAdapter: JsonAdapter<OtpResponse.ConfirmationData?> = moshi.adapter<OtpResponse.ConfirmationData?>(
        OtpResponse.ConfirmationData::class.java,
        setOf(), "confirmationData"
    )

    override fun toJson(writer: JsonWriter, value: MainBankOtpResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)

        writer.name("confirmation_data")
        nullableConfirmationDataAdapter.toJson(writer, value.confirmationData)

        writer.name("stan")
        nullableStringAdapter.toJson(writer, value.stan)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MainBankOtpResponse {
        reader.beginObject()
        // A key missing from the input leaves its property null; a repeated key keeps its last
        // value.
        var resultCode: String? = null
        var confirmationData: OtpResponse.ConfirmationData? = null
        var stan: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    confirmationData = nullableConfirmationDataAdapter.fromJson(reader)
                }
                2 -> {
                    stan = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MainBankOtpResponse(
            resultCode = resultCode,
            confirmationData = confirmationData,
            stan = stan
        )
    }

    /**
     * Capacity 41 equals the text length: 21 for the prefix and opening parenthesis, 19 for the
     * class name, 1 for the closing one.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(MainBankOtpResponse)") }
}
