/*
 * Converts a LoansResponse to and from a JSON object with the keys result_code and data, passing
 * each value to an adapter obtained from Moshi. fromJson accepts the fields in any order and
 * stores them in locals, skipping unknown keys. It builds the object only after the closing brace.
 * toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.services.loans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoansResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoansResponse>() {
    /**
     * selectName returns each name's position in this list, so changing the order here means
     * changing the when branches to match.
     */
    private val options = JsonReader.Options.of(
        "result_code", "data"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val serviceDataAdapter: JsonAdapter<ObviNorDataResponse> =
        moshi.adapter(ObviNorDataResponse::class.java, emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): LoansResponse {
        var resultCode: String? = null
        var serviceData: ObviNorDataResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for data fails at once, while a missing data key fails
                    // only after the whole object has been read.
                    serviceData = serviceDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceData", "data", reader)
                }
                else -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoansResponse(
            resultCode = resultCode,
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoansResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.name("data")
        serviceDataAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LoansResponse").append(')')
    }
}
