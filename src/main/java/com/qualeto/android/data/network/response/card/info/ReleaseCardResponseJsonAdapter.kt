/*
 * Reads and writes ReleaseCardResponse JSON with Moshi's streaming reader and writer. The
 * constructor asks the given Moshi instance for one adapter per property. fromJson walks the
 * object's names, matches each against options by index and hands its value to the matching
 * adapter. toJson writes both names in a fixed order and hands each value to the same adapters.
 */
package com.qualeto.android.data.network.response.card.info

import com.qualeto.android.data.network.response.company.Organization
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReleaseCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseCardResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is result_code and 1 is
     * details.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "details")

    private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(
        ResultCode::class.java,
        emptySet(), "resultCode"
    )
    private val nullableListOfNullableOrganizationAdapter: JsonAdapter<List<Organization>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Organization::class.java
            ),
            emptySet(), "details"
        )

    override fun fromJson(reader: JsonReader): ReleaseCardResponse {
        reader.beginObject()
        var resultCode: ResultCode? = null
        var details: List<Organization>? = null
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their value. A repeated name
            // overwrites the earlier value, and a missing name leaves its property null.
            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader)
                1 -> details = nullableListOfNullableOrganizationAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReleaseCardResponse(
            resultCode = resultCode,
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, value: ReleaseCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("details")
        nullableListOfNullableOrganizationAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    /**
     * The capacity 41 is the length of the built text: 21 characters of prefix, 19 of the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReleaseCardResponse").append(')')
    }
}
