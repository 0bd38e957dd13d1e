/*
 * Converts the ForeignElteRel service item to and from a flat five-key JSON object. fromJson
 * stores each recognised key's value in a local variable and fails immediately on a null role or
 * enabled. After the closing brace it also fails if either key never appeared. toJson names and
 * writes each key itself, in the same order as the options list, with no shared helper involved.
 */
package com.qualeto.android.data.network.response.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

/**
 * Maps ServiceItem.ForeignElteRel to and from JSON. It has no service_data. role (key
 * "purpose") and enabled are required; description, title and hidden may be absent or null.
 */
class ServiceItem_ForeignElteRelJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceItem.ForeignElteRel>() {
    /**
     * This order sets the indices the when branches use: "purpose" is 1, "hidden_in_app" is 3 and
     * "enabled" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description", "purpose", "title",
        "hidden_in_app", "enabled"
    )

    /**
     * Serves both description and title; neither result is null-checked, so each is kept exactly
     * as read, null included.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val serviceRoleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(ServiceRole::class.java, emptySet(), "role")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidden")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): ServiceItem.ForeignElteRel {
        reader.beginObject()
        var description: String? = null
        var role: ServiceRole? = null
        var title: String? = null
        var hidden: Boolean? = null
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values, so an object with
            // an extra "note" key parses as if that key were absent.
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
                3 -> hidden = nullableBooleanAdapter.fromJson(reader)
                4 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Role is tested first, so an object lacking both "purpose" and "enabled" reports role.
        val role2 = role ?: throw Util.missingProperty("role", "purpose", reader)
        val enabled2 = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        return ServiceItem.ForeignElteRel(
            description = description,
            role = role2,
            title = title,
            hidden = hidden,
            enabled = enabled2
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceItem.ForeignElteRel?) {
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
        writer.name("hidden_in_app")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        // enabled is written last, after hidden_in_app, matching the options order; reading does
        // not depend on this order.
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String {
        return DbHelpers.buildPrefixed(57, "GeneratedJsonAdapter(ServiceItem.ForeignElteRel)")
    }
}
