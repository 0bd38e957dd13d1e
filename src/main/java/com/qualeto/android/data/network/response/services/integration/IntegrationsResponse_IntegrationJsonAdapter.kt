/*
 * Reads and writes one IntegrationsResponse.Integration as a JSON object with integration_code and
 * status. Both delegate adapters are resolved from Moshi once in the constructor and reused. The
 * response-side IntegrationCode and IntegrationStatus types decide how their JSON values are
 * parsed. Keys are matched by index, unknown ones are skipped, and missing ones stay null.
 */
package com.qualeto.android.data.network.response.services.integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IntegrationsResponse_IntegrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntegrationsResponse.Integration>() {

    private val options: JsonReader.Options
    private val integrationCodeAdapter: JsonAdapter<IntegrationCode?>
    private val integrationStatusAdapter: JsonAdapter<IntegrationStatus?>

    init {
        // integration_code maps to index 0 and status to index 1, which the branches in fromJson
        // rely on.
        options = JsonReader.Options.of("integration_code", "status")
        integrationCodeAdapter = moshi.adapter<IntegrationCode?>(
            IntegrationCode::class.java, emptySet(),
            "integrationCode"
        )
        integrationStatusAdapter = moshi.adapter<IntegrationStatus?>(
            IntegrationStatus::class.java, emptySet(),
            "status"
        )
    }

    override fun fromJson(reader: JsonReader): IntegrationsResponse.Integration {
        reader.beginObject()
        var integrationCode: IntegrationCode? = null
        var status: IntegrationStatus? = null
        // Loops until the object closes, so key order in the body does not matter and a repeated
        // key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> integrationCode = integrationCodeAdapter.fromJson(reader)
                1 -> status = integrationStatusAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key and its value are discarded together to keep the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IntegrationsResponse.Integration(integrationCode, status)
    }

    override fun toJson(writer: JsonWriter, value_: IntegrationsResponse.Integration?) {
        // Refuses null instead of writing it; wrap this adapter with nullSafe() for nullable
        // output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written; a null value is kept or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("integration_code")
        integrationCodeAdapter.toJson(writer, value_.integrationCode)
        writer.name("status")
        integrationStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 is the exact length: 42 for the outer label plus 12 for ".Integration".
        return buildString(54) { append("GeneratedJsonAdapter(IntegrationsResponse.Integration)") }
    }
}
