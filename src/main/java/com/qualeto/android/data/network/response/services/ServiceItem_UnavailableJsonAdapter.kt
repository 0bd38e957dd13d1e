/*
 * Converts an Unavailable service item to and from JSON, where each of its five properties is
 * optional and may be null. fromJson records in a bit mask which keys appeared. When all five were
 * seen, it calls the constructor directly; otherwise it calls the Kotlin defaults constructor,
 * found by reflection and cached, so absent keys get the class's default values. Unlike the other
 * item adapters here, nothing in this adapter throws for a null or missing property.
 */
package com.qualeto.android.data.network.response.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceItem_UnavailableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceItem.Unavailable>() {
    /**
     * Caches the reflected defaults constructor; volatile makes a stored value visible to other
     * threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceItem.Unavailable>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("purpose", "title", "description", "enabled", "hidden_in_app")

    private val roleAdapter: JsonAdapter<ServiceRole> = moshi.adapter(
        ServiceRole::class.java, emptySet(), "role",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title",
    )

    /**
     * Shared by enabled and hidden; it is built from the boxed Boolean type, so a JSON null reads
     * as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): ServiceItem.Unavailable {
        var role: ServiceRole? = null
        var title: String? = null
        var description: String? = null
        var enabled: Boolean? = null
        var hidden: Boolean? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so the property gets null rather
                    // than its default.
                    role = roleAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 leaves ~0x1F, which is -32. For example, with only purpose and
        // title present the mask is -1 and ~1 and ~2, which is -4, so bits 2, 3 and 4 stay set and
        // description, enabled and hidden take their defaults.
        if (mask == -32) {
            return ServiceItem.Unavailable(
                role = role,
                title = title,
                description = description,
                enabled = enabled,
                hidden = hidden,
            )
        }
        // Absent properties take their default values through the synthetic defaults constructor.
        val constructor: Constructor<ServiceItem.Unavailable> = this.constructorRef
            ?: ServiceItem.Unavailable::class.java.getDeclaredConstructor(
                ServiceRole::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The parameter types above must match the primary constructor's order, followed by the
        // Int mask and the marker; if they drift, getDeclaredConstructor throws
        // NoSuchMethodException. The final null fills the marker slot.
        return constructor.newInstance(role, title, description, enabled, hidden, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ServiceItem.Unavailable?) {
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
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("hidden_in_app")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.endObject()
    }

    /**
     * 45 is 21, plus 23 for "ServiceItem.Unavailable", plus 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ServiceItem.Unavailable").append(
            ')',
        )
    }
}
