/*
 * Reads and writes Email as a JSON object with the keys change_available, status and email,
 * skipping unknown keys. fromJson stores each value in a nullable local. It then requires
 * change_available and status, while email may be null or missing. A bit mask records whether the
 * email key appeared. If it did, the public constructor is called. If not, the Kotlin
 * default-arguments constructor is found by reflection, cached in constructorRef and told to
 * default email. toJson writes the three names in the same order and passes a null email to its
 * adapter.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Email>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "change_available",
            "status",
            "email",
        )

    /**
     * The adapter uses the primitive boolean type, so a JSON null for change_available is rejected
     * below rather than stored.
     */
    private val changeAvailableAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "changeAvailable",
        )

    private val statusAdapter: JsonAdapter<EmailStatus> =
        moshi.adapter(
            EmailStatus::class.java,
            emptySet(),
            "status",
        )

    /**
     * The email adapter is typed as nullable, so an explicit JSON null for email is kept as null
     * instead of throwing.
     */
    private val emailAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    @Volatile
    private var constructorRef: Constructor<Email>? = null

    override fun fromJson(reader: JsonReader): Email {
        var changeAvailable: Boolean? = null
        var status: EmailStatus? = null
        var email: String? = null
        // -1 sets all bits, and each set bit asks the default-arguments constructor to use the
        // default for the parameter at that position.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    changeAvailable =
                        changeAvailableAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("changeAvailable", "change_available", reader)
                }

                1 -> {
                    status =
                        statusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }

                2 -> {
                    email = emailAdapter.fromJson(reader)
                    // This clears bit 2 (value 4), which is email's parameter position, so its
                    // default is not used. For example, -1 and 0xfffffffb gives 0xfffffffb.
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffb only if the email key was read, even with a null value, so
        // every argument is known and no defaults are needed.
        if (mask == 0xfffffffb.toInt()) {
            return Email(
                changeAvailable = changeAvailable ?: throw Util.missingProperty("changeAvailable", "change_available", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                email = email,
            )
        } else {
            // The synthetic default-arguments constructor fills in the fields that were absent.
            val localConstructor: Constructor<Email> =
                constructorRef ?: Email::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    EmailStatus::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The final null fills the constructor-marker slot. The mask still has bit 2 set, so
            // email takes its default of null.
            return localConstructor.newInstance(
                changeAvailable ?: throw Util.missingProperty("changeAvailable", "change_available", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                email,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Email?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("change_available")
        changeAvailableAdapter.toJson(
            writer,
            value.changeAvailable,
        )

        writer.name("status")
        statusAdapter.toJson(
            writer,
            value.status,
        )

        writer.name("email")
        emailAdapter.toJson(
            writer,
            value.email,
        )

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Email)"
}
