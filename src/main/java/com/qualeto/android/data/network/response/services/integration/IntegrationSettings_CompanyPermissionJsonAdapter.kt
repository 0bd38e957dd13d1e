/*
 * Reads and writes one company permission object with the keys status and type, both required.
 * Each value is parsed by the Moshi adapter for its enum, which accepts the strings set by that
 * enum's Json annotations. A missing or null value ends in an exception, so every permission this
 * adapter returns has both fields set.
 */
package com.qualeto.android.data.network.response.services.integration

import app.db.DbHelpers
import com.qualeto.android.domain.entity.organization.CompanyType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IntegrationSettings_CompanyPermissionJsonAdapter(moshi: Moshi) : JsonAdapter<IntegrationSettings.CompanyPermission>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "type")
    private val statusAdapter: JsonAdapter<IntegrationSettings.CompanyPermissionStatus> =
            moshi.adapter(IntegrationSettings.CompanyPermissionStatus::class.java,
            emptySet(), "status")
    private val typeAdapter: JsonAdapter<CompanyType> = moshi.adapter(
            CompanyType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): IntegrationSettings.CompanyPermission {
        var status: IntegrationSettings.CompanyPermissionStatus? = null
        var type: CompanyType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is status and 1 is type, matching the order given to options. Any other key
            // gives -1, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so an object lacking both keys reports status as the
        // missing one.
        return IntegrationSettings.CompanyPermission(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Writes both keys in a fixed order, whatever order the object was read in.
     */
    override fun toJson(writer: JsonWriter, value: IntegrationSettings.CompanyPermission?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(59, "GeneratedJsonAdapter(IntegrationSettings.CompanyPermission)")
}
