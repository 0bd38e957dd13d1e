/*
 * Reads and writes AccountingAvailabilityResponse as a JSON object with the single key
 * result_code, and hands the value to Moshi's ResultCode adapter. Reading walks every name in the
 * object, keeps the last result_code it sees and skips all other keys, so an object without that
 * key yields a null code.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AccountingAvailabilityResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountingAvailabilityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code")

    private val resultCodeAdapter: JsonAdapter<ResultCode?> =
        moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    override fun toString(): String = "GeneratedJsonAdapter(AccountingAvailabilityResponse)"

    override fun fromJson(reader: JsonReader): AccountingAvailabilityResponse {
        var resultCode0: ResultCode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there; in
            // that case the name and then the value must both be skipped to keep the reader
            // aligned on the next name.
            when (reader.selectName(options)) {
                0 -> resultCode0 = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountingAvailabilityResponse(resultCode0)
    }

    override fun toJson(writer: JsonWriter, value: AccountingAvailabilityResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("result_code")
        // The key is written even when resultCode is null, and the ResultCode adapter decides how
        // that null is emitted.
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }
}
