/*
 * Converts a Partners service item between its JSON object and ServiceItem.Partners, using child
 * adapters that Moshi supplies once per property type. fromJson reads keys in any order into
 * nullable locals, skips unknown keys and builds the item after the object closes. toJson writes
 * all six keys in a fixed order. The JSON key "purpose" carries role and "hidden_in_app" carries
 * hidden. hidden is the only property that may be absent or null; any other property throws
 * JsonDataException when it is null or missing.
 */
package com.qualeto.android.data.network.response.services

import com.qualeto.android.data.network.response.services.partners.PartnersServiceData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ServiceItem_PartnersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceItem.Partners>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson are keyed
     * to this order; for example, "enabled" is index 3. Reordering the names means renumbering the
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("purpose", "title", "description", "enabled", "hidden_in_app", "service_data")

    private val roleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(
        ServiceRole::class.java, emptySet(), "role",
    )

    /**
     * One String adapter serves both title and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "enabled",
    )

    /**
     * Built from the boxed Boolean type, so a JSON null reads as null, unlike booleanAdapter,
     * which is built from the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hidden")

    private val serviceDataAdapter: JsonAdapter<PartnersServiceData> =
        moshi.adapter(
            PartnersServiceData::class.java, emptySet(), "serviceData",
        )

    override fun fromJson(reader: JsonReader): ServiceItem.Partners {
        var role: ServiceRole? = null
        var title: String? = null
        var description: String? = null
        var enabled: Boolean? = null
        var hidden: Boolean? = null
        var serviceData: PartnersServiceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options and the name is still unread, so
            // skipName must run before skipValue discards the value, nested or not.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> {
                    role = roleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "role", "purpose", reader,
                    )
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "title", "title",
                        reader,
                    )
                }

                2 -> {
                    description = stringAdapter.fromJson(
                        reader,
                    ) ?: throw unexpectedNull(
                        "description",
                        "description", reader,
                    )
                }

                3 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "enabled",
                        "enabled", reader,
                    )
                }

                4 -> {
                    // There is no null check here, so an explicit null and an absent key both
                    // leave hidden null.
                    hidden = nullableBooleanAdapter.fromJson(reader)
                }

                5 -> {
                    serviceData = serviceDataAdapter.fromJson(
                        reader,
                    ) ?: throw unexpectedNull(
                        "serviceData", "service_data",
                        reader,
                    )
                }
            }
        }
        // Required properties are checked only after the whole object is read, and a missing key
        // is reported by both names; for example, a missing "purpose" throws for role.
        reader.endObject()
        return ServiceItem.Partners(
            role = role ?: throw missingProperty("role", "purpose", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            description = description ?: throw missingProperty(
                "description",
                "description", reader,
            ),
            enabled = enabled ?: throw missingProperty("enabled", "enabled", reader),
            hidden = hidden,
            serviceData = serviceData ?: throw missingProperty(
                "serviceData",
                "service_data", reader,
            ),
        )
    }

    /**
     * Every key is written, including hidden_in_app when hidden is null; the writer's
     * serializeNulls setting decides whether that pair appears.
     */
    override fun toJson(writer: JsonWriter, value: ServiceItem.Partners?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purpose")
        roleAdapter.toJson(writer, value.role)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("hidden_in_app")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("service_data")
        serviceDataAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * Capacity 42 is 21 for the prefix, plus 20 for "ServiceItem.Partners", plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ServiceItem.Partners").append(')')
    }
}
