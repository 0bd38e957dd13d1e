/*
 * Reads and writes the top-level integration settings object by hand with Moshi's streaming reader
 * and writer. Keys are matched against a fixed option table, and the nested settings object goes
 * through its own Moshi adapter. The settings key is required, while result_code may be missing or
 * null.
 */
package com.qualeto.android.data.network.response.services.integration

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IntegrationSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<IntegrationSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "settings")
    private val resultCodeAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val settingsAdapter: JsonAdapter<IntegrationSettings.Settings> =
            moshi.adapter(IntegrationSettings.Settings::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): IntegrationSettings {
        var resultCode: String? = null
        var settings: IntegrationSettings.Settings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for result_code, 1 for settings) or
            // -1 for any other key. Key order does not matter, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader)
                1 -> settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings",
                        reader)
                -1 -> {
                    // An unknown key is dropped together with its value so the reader stays on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null settings value has already failed above with unexpectedNull, while an
        // absent key fails here with missingProperty.
        return IntegrationSettings(resultCode, settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IntegrationSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("settings")
        settingsAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(41, "GeneratedJsonAdapter(IntegrationSettings)")
}
