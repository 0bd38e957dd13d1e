/*
 * Reads and writes Passport as a JSON object with change_available, status and files, skipping
 * unknown keys. fromJson gathers each value into a nullable local. It requires change_available
 * and status and allows files to be null or missing. A bit mask notes whether files appeared. If
 * it did, the public constructor is used. If not, the reflective default-arguments constructor is
 * looked up once, kept in constructorRef, and told to default files. toJson writes the three names
 * in order and hands a null files list to its adapter.
 */
package com.qualeto.android.data.network.response.event.opening

import com.qualeto.android.data.network.response.common.HiceFileResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PassportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Passport>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "change_available",
            "status",
            "files",
        )

    private val changeAvailableAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "changeAvailable",
        )

    private val statusAdapter: JsonAdapter<PassportStatus> =
        moshi.adapter(
            PassportStatus::class.java,
            emptySet(),
            "status",
        )

    /**
     * The adapter is built from a parameterized List<HiceFileResponse> type, so each array element
     * is decoded by the adapter Moshi provides for HiceFileResponse. Because it is nullable, an
     * explicit JSON null for files is accepted.
     */
    private val filesAdapter: JsonAdapter<List<HiceFileResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HiceFileResponse::class.java,
            ),
            emptySet(),
            "files",
        )

    @Volatile
    private var constructorRef: Constructor<Passport>? = null

    override fun fromJson(reader: JsonReader): Passport {
        var changeAvailable: Boolean? = null
        var status: PassportStatus? = null
        var files: List<HiceFileResponse>? = null
        // Starts with all bits set. Each set bit marks a parameter that the default-arguments
        // constructor should fill with its default.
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
                    files = filesAdapter.fromJson(reader)
                    // This clears bit 2 (value 4), which is the files parameter. For example, -1
                    // and 0xfffffffb gives 0xfffffffb, which is what the check below tests for.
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
        // The mask matches only when the files key was present, even as null. Then every argument
        // is known and the plain constructor is enough.
        if (mask == 0xfffffffb.toInt()) {
            return Passport(
                changeAvailable = changeAvailable ?: throw Util.missingProperty("changeAvailable", "change_available", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                files = files,
            )
        } else {
            // The synthetic default-arguments constructor fills in the fields that were absent.
            val localConstructor: Constructor<Passport> =
                constructorRef ?: Passport::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    PassportStatus::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The trailing null fills the constructor-marker parameter. When files was absent, bit
            // 2 of the mask stays set and the constructor puts in its default of null.
            return localConstructor.newInstance(
                changeAvailable ?: throw Util.missingProperty("changeAvailable", "change_available", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                files,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Passport?,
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

        writer.name("files")
        filesAdapter.toJson(
            writer,
            value.files,
        )

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Passport)"
}
