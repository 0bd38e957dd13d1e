/*
 * Turns an Accounting service item into a JSON object and back, using one Moshi adapter per field
 * type, with service_data parsed as an AccountingStatusResponse. Reading accepts keys in any order
 * and ignores unknown ones. It insists only on enabled and on the role stored under "purpose";
 * description, hidden, service_data and title may be missing. Writing follows the order of the
 * options list, and enabled is emitted by a helper that also writes the next key.
 */
package com.qualeto.android.data.network.response.services

import com.qualeto.android.data.network.response.services.accounting.AccountingStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers
import app.services.ServiceJson

class ServiceItem_AccountingJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceItem.Accounting>() {
    /**
     * The when in fromJson matches on these indices, 0 for "description" through 5 for "title";
     * adding a key needs a new branch with the matching number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "enabled",
        "purpose",
        "hidden_in_app",
        "service_data",
        "title"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")
    private val serviceRoleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(ServiceRole::class.java, emptySet(), "role")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidden")
    /**
     * No null check follows this adapter in fromJson, so service_data may be null or absent and
     * serviceData is then null.
     */
    private val serviceDataAdapter: JsonAdapter<AccountingStatusResponse> = moshi.adapter(AccountingStatusResponse::class.java, emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): ServiceItem.Accounting {
        reader.beginObject()
        var description: String? = null
        var enabled: Boolean? = null
        var role: ServiceRole? = null
        var hidden: Boolean? = null
        var serviceData: AccountingStatusResponse? = null
        var title: String? = null
        while (reader.hasNext()) {
            // For an object holding a valid "purpose", "enabled":false and "x":[1,2], "x" gives -1
            // and is skipped, and the other four fields stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> description = stringAdapter.fromJson(reader)
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                2 -> {
                    role = serviceRoleAdapter.fromJson(reader)
                    if (role == null) {
                        // A null role is rejected while reading rather than after the loop, so the
                        // message reports the JSON name "purpose" at the current path.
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
        // The elvis throws run in argument order, enabled first, so that key is reported when both
        // required keys are absent.
        return ServiceItem.Accounting(
            description = description,
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            role = role ?: throw Util.missingProperty("role", "purpose", reader),
            hidden = hidden,
            serviceData = serviceData,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceItem.Accounting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("enabled")
        // writes the flag, then the next field name
        ServiceJson.writeJsonField(value.enabled, booleanAdapter, writer, "purpose")
        // This value lands under "purpose" only because the helper call above was given that name;
        // there is no writer.name call for it here.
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
        return DbHelpers.buildPrefixed(44, "GeneratedJsonAdapter(ServiceItem.Accounting)")
    }
}
