/*
 * Converts RkoScenarioBody to and from {"scenario": …} and hands the value itself to Moshi's
 * adapter for CompanyType. fromJson skips unknown keys, keeps the last scenario seen and requires
 * it to be present and non-null. toJson writes only that key.
 */
package com.qualeto.android.data.network.body.ors

import com.qualeto.android.domain.entity.organization.CompanyType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class RkoScenarioBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RkoScenarioBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "scenario",
        )

    private val scenarioAdapter: JsonAdapter<CompanyType> =
        moshi.adapter(
            CompanyType::class.java,
            emptySet(),
            "scenario",
        )

    /**
     * A JSON null for scenario fails immediately with an unexpected-null error naming scenario. An
     * object lacking scenario fails only after endObject, with a missing-property error.
     */
    override fun fromJson(reader: JsonReader): RkoScenarioBody {
        reader.beginObject()

        var scenario: CompanyType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scenario =
                        scenarioAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "scenario",
                            "scenario",
                            reader,
                        )
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return RkoScenarioBody(
            scenario =
                scenario
                    ?: throw Util.missingProperty(
                        "scenario",
                        "scenario",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RkoScenarioBody?,
    ) {
        // Null input is refused here; nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scenario")
        scenarioAdapter.toJson(writer, value_.scenario)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact label length: 21 + 15 for RkoScenarioBody + 1.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(RkoScenarioBody)") }
}
