/*
 * Maps the Loans service item to and from a JSON object whose service_data holds an
 * ObviNorDataResponse. While reading, each known key goes to its adapter, and every field except
 * hidden_in_app is rejected on an explicit null. Once the object closes, any of those five fields
 * still unset causes a missing-property error, so a Loans value always carries a description, a
 * title and service data. Writing emits the keys in options order, and a shared helper writes
 * enabled together with the following "purpose" name.
 */
package com.qualeto.android.data.network.response.services

import com.qualeto.android.data.network.response.services.loans.ObviNorDataResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers
import app.services.ServiceJson

class ServiceItem_LoansJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceItem.Loans>() {
    /**
     * The branches in fromJson switch on positions in this list: "description" 0, "enabled" 1,
     * "purpose" 2, "title" 3, "hidden_in_app" 4, "service_data" 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description", "enabled", "purpose", "title",
        "hidden_in_app", "service_data"
    )

    /**
     * Reused for title; its non-null type is not relied on, as both reads are tested for null
     * straight after.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    private val serviceRoleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(ServiceRole::class.java, emptySet(), "role")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidden")

    private val obviNorDataAdapter: JsonAdapter<ObviNorDataResponse> = moshi.adapter(ObviNorDataResponse::class.java, emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): ServiceItem.Loans {
        reader.beginObject()
        var description: String? = null
        var enabled: Boolean? = null
        var role: ServiceRole? = null
        var title: String? = null
        var hidden: Boolean? = null
        var serviceData: ObviNorDataResponse? = null
        while (reader.hasNext()) {
            // Keys may come in any order, a repeated key overwrites the earlier value, and
            // unrecognised keys are skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        // A present-but-null description is reported here as an unexpected null;
                        // if the key is absent instead, the check after endObject reports it as
                        // missing.
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                2 -> {
                    role = serviceRoleAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "purpose", reader)
                    }
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                4 -> hidden = nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    serviceData = obviNorDataAdapter.fromJson(reader)
                    if (serviceData == null) {
                        throw Util.unexpectedNull("serviceData", "service_data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checks follow this order, so an object with only "enabled", "purpose" and "title" fails
        // first on description. An object missing only service_data passes the first four checks
        // and fails on the last.
        val description2 = description ?: throw Util.missingProperty("description", "description", reader)
        val enabled2 = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        val role2 = role ?: throw Util.missingProperty("role", "purpose", reader)
        val title2 = title ?: throw Util.missingProperty("title", "title", reader)
        val serviceData2 = serviceData ?: throw Util.missingProperty("serviceData", "service_data", reader)
        return ServiceItem.Loans(
            description = description2,
            enabled = enabled2,
            role = role2,
            title = title2,
            hidden = hidden,
            serviceData = serviceData2
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceItem.Loans?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("enabled")
        // writes the flag, then the next field name
        ServiceJson.writeJsonField(value.enabled, booleanAdapter, writer, "purpose")
        // Relies on the helper call above to have written the "purpose" name; there is no
        // writer.name call for this value.
        serviceRoleAdapter.toJson(writer, value.role)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("hidden_in_app")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("service_data")
        obviNorDataAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    override fun toString(): String {
        return DbHelpers.buildPrefixed(39, "GeneratedJsonAdapter(ServiceItem.Loans)")
    }
}
