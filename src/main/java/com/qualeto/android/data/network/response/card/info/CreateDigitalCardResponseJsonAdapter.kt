/*
 * Reads and writes CreateDigitalCardResponse as a JSON object with a result_code value and a
 * details array. fromJson routes each key by its index in options to one of two adapters obtained
 * from Moshi, one for ResultCode and one for the list of Organization. It builds the response when
 * the object ends. toJson writes both keys in that order.
 */
package com.qualeto.android.data.network.response.card.info

import com.qualeto.android.data.network.response.company.Organization
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class CreateDigitalCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDigitalCardResponse>() {

    /**
     * Index 0 is result_code and 1 is details, matching fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "details"
    )

    /**
     * How a result_code value becomes a ResultCode is decided by the adapter Moshi holds for that
     * type.
     */
    private val nullableResultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(
        ResultCode::class.java,
        emptySet(),
        "resultCode"
    )

    /**
     * Types.newParameterizedType keeps Organization as the element type, so each list entry is parsed as an
     * Organization.
     */
    private val nullableListOfOrganizationAdapter: JsonAdapter<List<Organization>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Organization::class.java),
        emptySet(),
        "details"
    )

    /**
     * Either key may be absent and stays null; an empty details array gives an empty list, not
     * null.
     */
    override fun fromJson(reader: JsonReader): CreateDigitalCardResponse {
        reader.beginObject()
        var resultCode: ResultCode? = null
        var details: List<Organization>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = nullableResultCodeAdapter.fromJson(reader)
                1 -> details = nullableListOfOrganizationAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name before the value keeps the reader in step, since
                    // selectName leaves an unknown name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateDigitalCardResponse(
            resultCode = resultCode,
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateDigitalCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        nullableResultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("details")
        nullableListOfOrganizationAdapter.toJson(writer, value_.details)
        writer.endObject()
    }


    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "CreateDigitalCardResponse" + ")")
    }
}
