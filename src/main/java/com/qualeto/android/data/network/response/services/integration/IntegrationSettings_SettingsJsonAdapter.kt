/*
 * Reads and writes the nested settings object, whose seven keys are all optional. The permission
 * list is parsed through a Moshi list adapter for company permissions, and the six string keys
 * share one nullable string adapter. Unlike the other adapters here, nothing is checked after the
 * loop: a missing key and an explicit null both leave the field null.
 */
package com.qualeto.android.data.network.response.services.integration

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class IntegrationSettings_SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<IntegrationSettings.Settings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("company_permissions",
            "instructions_url", "login", "password", "server_url", "settings_file_id",
            "requisites_file_id")
    /**
     * Built from a parameterized List type, so each element is read by the adapter Moshi resolves
     * for company permissions. An element that fails to parse fails the whole list.
     */
    private val companyPermissionsAdapter: JsonAdapter<List<IntegrationSettings.CompanyPermission>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            IntegrationSettings.CompanyPermission::class.java), emptySet(), "companyPermissions")
    /**
     * One adapter serves all six string fields because they share the same nullable String type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "instructionsUrl")

    override fun fromJson(reader: JsonReader): IntegrationSettings.Settings {
        var companyPermissions: List<IntegrationSettings.CompanyPermission>? = null
        var instructionsUrl: String? = null
        var login: String? = null
        var password: String? = null
        var serverUrl: String? = null
        var settingsFileId: String? = null
        var requisitesFileId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 6 follow the key order given to options. Adding a key means appending
            // it there and adding a branch with the same index.
            when (reader.selectName(options)) {
                0 -> companyPermissions = companyPermissionsAdapter.fromJson(reader)
                1 -> instructionsUrl = stringAdapter.fromJson(reader)
                2 -> login = stringAdapter.fromJson(reader)
                3 -> password = stringAdapter.fromJson(reader)
                4 -> serverUrl = stringAdapter.fromJson(reader)
                5 -> settingsFileId = stringAdapter.fromJson(reader)
                6 -> requisitesFileId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values. A repeated known key keeps
                    // its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IntegrationSettings.Settings(
                companyPermissions = companyPermissions,
                instructionsUrl = instructionsUrl,
                login = login,
                password = password,
                serverUrl = serverUrl,
                settingsFileId = settingsFileId,
                requisitesFileId = requisitesFileId
        )
    }

    override fun toJson(writer: JsonWriter, value: IntegrationSettings.Settings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, null or not. With Moshi's JsonWriter, the key of a null value is
        // kept only when the writer is set to serialize nulls.
        writer.name("company_permissions")
        companyPermissionsAdapter.toJson(writer, value.companyPermissions)
        writer.name("instructions_url")
        stringAdapter.toJson(writer, value.instructionsUrl)
        writer.name("login")
        stringAdapter.toJson(writer, value.login)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("server_url")
        stringAdapter.toJson(writer, value.serverUrl)
        writer.name("settings_file_id")
        stringAdapter.toJson(writer, value.settingsFileId)
        writer.name("requisites_file_id")
        stringAdapter.toJson(writer, value.requisitesFileId)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(50, "GeneratedJsonAdapter(IntegrationSettings.Settings)")
}
