/*
 * Reads and writes LoansBody for Moshi, tracking in a bitmask whether email appeared. When it did,
 * the primary constructor is called directly. When it did not, the Kotlin default-argument
 * constructor is found by reflection, cached in constructorRef, and called so email takes its
 * declared default.
 */
package com.qualeto.android.data.network.body.service.loans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoansBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoansBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    /**
     * Resolved on first need; concurrent first calls may each look it up and store an equal
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<LoansBody>? = null

    override fun fromJson(reader: JsonReader): LoansBody {
        // A set bit means the parameter takes its default. Reading email clears bit 0, so {}
        // leaves -1 and {"email":"a"} gives -2.
        var mask = -1
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means every parameter was supplied, so no default is needed.
        if (mask == 0xfffffffe.toInt()) {
            return LoansBody(
                email = email,
            )
        }
        var constructor = constructorRef
        if (constructor == null) {
            constructor =
                LoansBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            constructorRef = constructor
        }
        // The trailing null fills the marker parameter, and bit 0 still set in mask makes email
        // take its default.
        return constructor.newInstance(email, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoansBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(
            writer,
            value.email,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoansBody)"
}
