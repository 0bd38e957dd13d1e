/*
 * Converts Error.InvalidLicense.BadBank to and from a JSON object with the keys bic and name.
 * fromJson records in a bit mask which of the two keys appeared. When both appeared, it calls the
 * primary constructor. Otherwise it looks up Kotlin's synthetic defaults constructor by
 * reflection, caches it in constructorRef, and lets the mask pick which parameters fall back to
 * their defaults.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers
import java.lang.reflect.Constructor

class Error_InvalidLicense_BadBankJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidLicense.BadBank>() {
    @Volatile
    private var constructorRef: Constructor<Error.InvalidLicense.BadBank>? = null

    private val options = JsonReader.Options.of("bic", "name")

    /**
     * One String adapter reads and writes both bic and name. "bic" is only the field name passed
     * to this adapter lookup.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "bic"
    )

    override fun fromJson(reader: JsonReader): Error.InvalidLicense.BadBank {
        var bic: String? = null
        var name: String? = null
        // The mask starts with all bits set. Bit 0 stands for bic and bit 1 for name, and each bit
        // is cleared when its key is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bic = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared, so both keys were present, even if a value was
        // JSON null. For example, if only bic is present, the mask is -1 and not 1 = -2; bit 1
        // stays set, so name takes its default below.
        if (mask == -4) {
            return Error.InvalidLicense.BadBank(bic, name)
        }
        // Some fields were absent: the synthetic defaults constructor fills them in
        val localConstructor = constructorRef ?: Error.InvalidLicense.BadBank::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // newInstance receives the read values, the mask, and null for the marker parameter.
        return localConstructor.newInstance(bic, name, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Error.InvalidLicense.BadBank?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bic")
        stringAdapter.toJson(writer, value.bic)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(50, "GeneratedJsonAdapter(Error.InvalidLicense.BadBank)")
}
