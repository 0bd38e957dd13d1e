/*
 * Maps the Organizations notification to and from a JSON object whose "params" key carries a
 * CompaniesResponse, handled by Moshi's adapter for that type. On read, keys other than params are
 * skipped.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.Organizations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

class WssNotificationResponse_OrganizationsJsonAdapter(moshi: Moshi) : JsonAdapter<Organizations>() {
    val options = JsonReader.Options.of("params")
    /**
     * Looked up once per adapter instance and reused by both toJson and fromJson.
     */
    val companiesResponseAdapter = moshi.adapter<CompaniesResponse>(CompaniesResponse::class.java, emptySet(),
            "params")

    public override fun toString() = DbHelpers.buildPrefixed(59, "GeneratedJsonAdapter(WssNotificationResponse.Organizations)")

    public override fun toJson(writer: JsonWriter, value: Organizations?) {
        // A null value throws here before beginObject, so the writer is untouched.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        companiesResponseAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Organizations {
        var params: CompaniesResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing params leaves null, which reaches the constructor unchecked; a
                // repeated key keeps the last value.
                0 -> params = companiesResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Organizations(
                params
        )
    }
}
