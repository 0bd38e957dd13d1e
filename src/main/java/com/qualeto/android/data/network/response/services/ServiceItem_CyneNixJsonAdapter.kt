/*
 * Parses and writes the CyneNix service item, whose JSON object nests a CyneNixDataResponse under
 * service_data. During fromJson, each key found is handed to its field adapter, and a required
 * field is rejected at once if its JSON value is null. After the object closes, any required key
 * that was never seen raises a missing-property error. toJson walks the properties in options
 * order and lets a shared helper write enabled together with the following key name.
 */
package com.qualeto.android.data.network.response.services

import com.qualeto.android.data.network.response.services.crypto.CyneNixDataResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers
import app.services.ServiceJson

/**
 * Maps ServiceItem.CyneNix to and from JSON. Every field except hidden is required: role
 * (key "purpose"), title, description, enabled and service_data.
 */
class ServiceItem_CyneNixJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceItem.CyneNix>() {
    /**
     * selectName returns the position in this list, so "purpose" maps to 0 and "service_data" to
     * 5, matching the when branches; keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "purpose", "title", "description", "enabled",
        "hidden_in_app", "service_data"
    )

    private val serviceRoleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(ServiceRole::class.java, emptySet(), "role")

    /**
     * Shared by title and description; its non-null type is not relied on, since fromJson still
     * tests each result for null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidden")

    private val serviceDataAdapter: JsonAdapter<CyneNixDataResponse> = moshi.adapter(CyneNixDataResponse::class.java, emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): ServiceItem.CyneNix {
        reader.beginObject()
        var role: ServiceRole? = null
        var title: String? = null
        var description: String? = null
        var enabled: Boolean? = null
        var hidden: Boolean? = null
        var serviceData: CyneNixDataResponse? = null
        // Keys may come in any order, and a repeated key overwrites the earlier value; each
        // required branch still throws on a null value the moment it is read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    role = serviceRoleAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "purpose", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                3 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                4 -> hidden = nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    // A null service_data is rejected here, so a CyneNix always carries a
                    // CyneNixDataResponse.
                    serviceData = serviceDataAdapter.fromJson(reader)
                    if (serviceData == null) {
                        throw Util.unexpectedNull("serviceData", "service_data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checks run in this order, so an object carrying only "purpose" and "title" fails on
        // description, the first absent key in the sequence.
        val role2 = role ?: throw Util.missingProperty("role", "purpose", reader)
        val title2 = title ?: throw Util.missingProperty("title", "title", reader)
        val description2 = description ?: throw Util.missingProperty("description", "description", reader)
        val enabled2 = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        val serviceData2 = serviceData ?: throw Util.missingProperty("serviceData", "service_data", reader)
        return ServiceItem.CyneNix(
            role = role2,
            title = title2,
            description = description2,
            enabled = enabled2,
            hidden = hidden,
            serviceData = serviceData2
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceItem.CyneNix?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purpose")
        serviceRoleAdapter.toJson(writer, value.role)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("enabled")
        // writes the flag, then the next field name
        ServiceJson.writeJsonField(value.enabled, booleanAdapter, writer, "hidden_in_app")
        // The hidden value follows directly because the helper call above already wrote the
        // "hidden_in_app" name; editing one without the other would misplace the key.
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("service_data")
        serviceDataAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    override fun toString(): String {
        return DbHelpers.buildPrefixed(49, "GeneratedJsonAdapter(ServiceItem.CyneNix)")
    }
}
