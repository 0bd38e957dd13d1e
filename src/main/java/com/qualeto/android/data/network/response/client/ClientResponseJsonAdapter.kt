/*
 * Reads and writes ClientResponse as a JSON object with the keys result_code and details. It uses
 * one Moshi adapter per field type, each obtained once at construction. fromJson walks the object
 * key by key and collects values into locals. It builds the response only after endObject, so
 * every check on details happens before construction. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.client

import app.db.DbHelpers
import com.qualeto.android.data.network.response.auth.ClientDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ClientResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientResponse>() {

    /**
     * The index of each name here is what selectName returns, so the branches in fromJson must
     * keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("result_code", "details")

    private val stringAdapter: JsonAdapter<String?> = moshi
        .adapter(
            String::class.java,
            emptySet(),
            "resultCode"
        )

    private val detailsAdapter: JsonAdapter<ClientDetailsResponse> = moshi
        .adapter(
            ClientDetailsResponse::class.java,
            emptySet(),
            "details"
        )

    override fun fromJson(
        reader: JsonReader
    ): ClientResponse {
        reader.beginObject()
        var resultCode: String? = null
        var details: ClientDetailsResponse? = null
        while (reader.hasNext()) {
            // Keys not listed in options give -1 and are skipped together with their values; if a
            // key repeats, the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing or JSON-null result_code both leave resultCode as null.
                0 -> resultCode = stringAdapter.fromJson(reader)
                // An explicit JSON null for details is rejected here, while a missing details key
                // is only caught after the object ends.
                1 -> details = detailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "details", "details", reader
                    )
            }
        }
        reader.endObject()
        return ClientResponse(
            resultCode = resultCode,
            details = details
                ?: throw Util.missingProperty(
                    "details", "details", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("result_code")
        // Whether a null resultCode appears in the output or is left out depends on the writer's
        // serializeNulls setting.
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(36, "GeneratedJsonAdapter(ClientResponse)")
}
