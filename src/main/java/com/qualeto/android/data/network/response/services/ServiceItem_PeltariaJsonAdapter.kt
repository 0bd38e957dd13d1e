/*
 * Reads and writes a Peltaria service item as a six-key JSON object, using child adapters that
 * Moshi looks up once when this adapter is built. fromJson collects values into nullable locals in
 * whatever order the keys arrive, ignores keys it does not know, and constructs
 * ServiceItem.Peltaria only after endObject. toJson emits the same six keys in the order of the
 * options list. Description, enabled, purpose, service_data and title are required: a JSON null
 * for any of them throws as soon as it is read, and an absent one throws after the object closes.
 */
package com.qualeto.android.data.network.response.services

import com.qualeto.android.data.network.response.services.peltaria.PeltariaServiceData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ServiceItem_PeltariaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceItem.Peltaria>() {
    /**
     * Branch numbers follow this list, not the constructor: description is 0 and hidden_in_app is
     * 5. The order differs from the Partners adapter, so branches cannot be copied between the
     * two.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "description",
            "enabled",
            "purpose",
            "service_data",
            "title",
            "hidden_in_app",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "description",
    )

    /**
     * Built from the primitive boolean type, so a JSON null for enabled is rejected rather than
     * read as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "enabled",
    )

    private val roleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(
        ServiceRole::class.java, emptySet(), "role",
    )

    private val serviceDataAdapter: JsonAdapter<PeltariaServiceData> = moshi.adapter(
        PeltariaServiceData::class.java,
        emptySet(), "serviceData",
    )

    /**
     * Built from the boxed Boolean type, so a JSON null reads as null; it is used only for
     * hidden_in_app.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hidden")

    override fun fromJson(reader: JsonReader): ServiceItem.Peltaria {
        var description: String? = null
        var enabled: Boolean? = null
        var role: ServiceRole? = null
        var serviceData: PeltariaServiceData? = null
        var title: String? = null
        var hidden: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1 with its name unconsumed, so skipName and then skipValue
            // discard the pair, however deeply it is nested.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    description = stringAdapter.fromJson(
                        reader,
                    ) ?: throw unexpectedNull(
                        "description",
                        "description", reader,
                    )
                }

                1 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "enabled",
                        "enabled", reader,
                    )
                }

                // The value of the JSON key "purpose" becomes role, and error messages report the
                // property name role first.
                2 -> {
                    role = roleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "role", "purpose", reader,
                    )
                }

                3 -> {
                    serviceData = serviceDataAdapter.fromJson(
                        reader,
                    ) ?: throw unexpectedNull(
                        "serviceData",
                        "service_data", reader,
                    )
                }

                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "title", "title",
                        reader,
                    )
                }

                5 -> {
                    // hidden stays null when hidden_in_app is absent or null. It is the only
                    // optional property of Peltaria.
                    hidden = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        // A required local that is still null here means its key never appeared; missingProperty
        // names both the property and its JSON key, for example serviceData and service_data.
        reader.endObject()
        return ServiceItem.Peltaria(
            description = description ?: throw missingProperty(
                "description",
                "description", reader,
            ),
            enabled = enabled ?: throw missingProperty("enabled", "enabled", reader),
            role = role ?: throw missingProperty("role", "purpose", reader),
            serviceData = serviceData ?: throw missingProperty(
                "serviceData", "service_data",
                reader,
            ),
            title = title ?: throw missingProperty("title", "title", reader),
            hidden = hidden,
        )
    }

    /**
     * Keys are written in options order, though fromJson does not depend on that order.
     */
    override fun toJson(writer: JsonWriter, value: ServiceItem.Peltaria?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("purpose")
        roleAdapter.toJson(writer, value.role)
        writer.name("service_data")
        serviceDataAdapter.toJson(writer, value.serviceData)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("hidden_in_app")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.endObject()
    }

    /**
     * 21 + 17 ("ServiceItem.Peltaria") + 1 = 39, the exact output length.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ServiceItem.Peltaria").append(
            ')',
        )
    }
}
