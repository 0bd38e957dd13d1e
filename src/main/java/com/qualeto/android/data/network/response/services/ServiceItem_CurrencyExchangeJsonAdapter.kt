/*
 * Maps the CurrencyExchange service item to and from a JSON object with five keys and no service
 * data. fromJson accepts the keys in any order and skips unknown ones. It requires a non-null role
 * (key "purpose") and enabled, while description, title and hidden_in_app are optional. toJson
 * writes description, purpose, title, enabled and hidden_in_app in that order, and the last key
 * name is produced by the helper that writes enabled.
 */
package com.qualeto.android.data.network.response.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers
import app.services.ServiceJson

class ServiceItem_CurrencyExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceItem.CurrencyExchange>() {
    /**
     * The indices differ from the other service items: "purpose" is 1 and "enabled" is 3 here, and
     * the branches in fromJson depend on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "purpose",
        "title",
        "enabled",
        "hidden_in_app"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val serviceRoleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(ServiceRole::class.java, emptySet(), "role")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidden")

    override fun fromJson(reader: JsonReader): ServiceItem.CurrencyExchange {
        reader.beginObject()
        var description: String? = null
        var enabled: Boolean? = null
        var role: ServiceRole? = null
        var title: String? = null
        var hidden: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns either -1 or an index into the five options, and every one of
            // these values has a branch, so the when needs no else case.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> description = stringAdapter.fromJson(reader)
                1 -> {
                    role = serviceRoleAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "purpose", reader)
                    }
                }
                2 -> title = stringAdapter.fromJson(reader)
                3 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                4 -> hidden = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Role is checked before enabled, so when both keys are missing the error names role.
        val role2 = role ?: throw Util.missingProperty("role", "purpose", reader)
        val enabled2 = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        return ServiceItem.CurrencyExchange(
            description = description,
            role = role2,
            title = title,
            enabled = enabled2,
            hidden = hidden
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceItem.CurrencyExchange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("purpose")
        serviceRoleAdapter.toJson(writer, value.role)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("enabled")
        // writes the flag, then the next field name
        ServiceJson.writeJsonField(value.enabled, booleanAdapter, writer, "hidden_in_app")
        // Written without its own writer.name call; the "hidden_in_app" key comes from the helper
        // above, so that argument and this line must stay together.
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.endObject()
    }

    override fun toString(): String {
        return DbHelpers.buildPrefixed(50, "GeneratedJsonAdapter(ServiceItem.CurrencyExchange)")
    }
}
