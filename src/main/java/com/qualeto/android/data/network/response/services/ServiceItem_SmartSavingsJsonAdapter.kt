/*
 * Maps a SmartSavings service item to and from a five-key JSON object that has no service_data
 * key. fromJson fills nullable locals in any key order, skips unknown keys and then builds
 * ServiceItem.SmartSavings, while toJson writes the keys in a fixed order. Only role (JSON key
 * "purpose") and enabled are required, and a null or missing one throws. Description, title and
 * hidden may stay null.
 */
package com.qualeto.android.data.network.response.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ServiceItem_SmartSavingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceItem.SmartSavings>() {
    /**
     * Branch numbers in fromJson are positions in this list; for example, purpose is 1 and enabled
     * is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "purpose", "title", "enabled", "hidden_in_app")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "description",
    )

    private val roleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(
        ServiceRole::class.java, emptySet(), "role",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "enabled",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hidden")

    override fun fromJson(reader: JsonReader): ServiceItem.SmartSavings {
        var description: String? = null
        var role: ServiceRole? = null
        var title: String? = null
        var enabled: Boolean? = null
        var hidden: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 leaves the unknown name unread, so the name is skipped before its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Unlike Partners and Peltaria, description and title may be null or absent and
                    // are kept as null without throwing.
                    description = stringAdapter.fromJson(reader)
                }

                1 -> {
                    // The value of "purpose" becomes role, and a JSON null throws at once.
                    role = roleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "role", "purpose", reader,
                    )
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                }

                3 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "enabled",
                        "enabled", reader,
                    )
                }

                4 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only role and enabled can fail here, so an object that holds just purpose and enabled
        // yields an item whose description, title and hidden are all null.
        return ServiceItem.SmartSavings(
            description = description,
            role = role ?: throw missingProperty("role", "purpose", reader),
            title = title,
            enabled = enabled ?: throw missingProperty("enabled", "enabled", reader),
            hidden = hidden,
        )
    }

    /**
     * Description, title and hidden_in_app are written even when null, and the writer's
     * serializeNulls setting decides whether those pairs appear.
     */
    override fun toJson(writer: JsonWriter, value: ServiceItem.SmartSavings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("purpose")
        roleAdapter.toJson(writer, value.role)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("hidden_in_app")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.endObject()
    }

    /**
     * 46 is 21 for the prefix, plus 24 for "ServiceItem.SmartSavings", plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ServiceItem.SmartSavings").append(
            ')',
        )
    }
}
