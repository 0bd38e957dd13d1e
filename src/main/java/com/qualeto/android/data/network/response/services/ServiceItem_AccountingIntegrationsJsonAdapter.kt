/*
 * Converts the AccountingIntegrations service item between a JSON object and its Kotlin value,
 * handing each field to a Moshi adapter fetched once at construction. fromJson gathers keys in any
 * order into local nullable variables, and only after the closing brace checks that enabled and
 * role were present. toJson writes all six keys in one fixed order, with role under "purpose". It
 * routes enabled through a shared helper, and the call after it depends on that helper.
 */
package com.qualeto.android.data.network.response.services

import com.qualeto.android.data.network.response.services.integration.IntegrationsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers
import app.services.ServiceJson

class ServiceItem_AccountingIntegrationsJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceItem.AccountingIntegrations>() {
    /**
     * A name's position here is the number selectName returns and the branches below match on, so
     * "purpose" is 2; reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description", "enabled", "purpose", "hidden_in_app",
        "service_data", "title"
    )

    /**
     * Reused for title as well; neither string is null-checked, so both may be absent or null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    private val serviceRoleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(ServiceRole::class.java, emptySet(), "role")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidden")

    private val serviceDataAdapter: JsonAdapter<IntegrationsResponse> = moshi.adapter(IntegrationsResponse::class.java, emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): ServiceItem.AccountingIntegrations {
        reader.beginObject()
        var description: String? = null
        var enabled: Boolean? = null
        var role: ServiceRole? = null
        var hidden: Boolean? = null
        var serviceData: IntegrationsResponse? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and then its whole
                    // value, however nested, are skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> description = stringAdapter.fromJson(reader)
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        // An explicit null for "enabled" fails here at once with the reader's
                        // path; an absent key is only caught after endObject.
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                2 -> {
                    role = serviceRoleAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "purpose", reader)
                    }
                }
                3 -> hidden = nullableBooleanAdapter.fromJson(reader)
                4 -> serviceData = serviceDataAdapter.fromJson(reader)
                5 -> title = stringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // Arguments run top to bottom, so if "enabled" and "purpose" are both missing the error
        // names enabled.
        return ServiceItem.AccountingIntegrations(
            description = description,
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            role = role ?: throw Util.missingProperty("role", "purpose", reader),
            hidden = hidden,
            serviceData = serviceData,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceItem.AccountingIntegrations?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("enabled")
        // writes the flag, then the next field name
        ServiceJson.writeJsonField(value.enabled, booleanAdapter, writer, "purpose")
        // No writer.name call precedes the role value; its key is the "purpose" handed to the
        // helper above, so the two must change together.
        serviceRoleAdapter.toJson(writer, value.role)
        writer.name("hidden_in_app")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("service_data")
        serviceDataAdapter.toJson(writer, value.serviceData)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return DbHelpers.buildPrefixed(56, "GeneratedJsonAdapter(ServiceItem.AccountingIntegrations)")
    }
}
