/*
 * Converts Error.UnknownError to and from a JSON object with the keys "exception" and
 * "status_code". Each value is handed to an adapter taken from the Moshi instance when this
 * adapter is built. fromJson collects the values in locals and records in a bit mask whether
 * "exception" was read. It then builds the object either directly or through a cached reflective
 * constructor, and sets statusCode on the result last. toJson writes both keys in a fixed order,
 * and the cached constructor is the only state kept between calls.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class Error_UnknownErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.UnknownError>() {
    /**
     * A name's index in this list is its branch number in fromJson: 0 for "exception", 1 for
     * "status_code".
     */
    val options: JsonReader.Options = JsonReader.Options.of("exception", "status_code")

    val exceptionAdapter: JsonAdapter<Exception> = moshi.adapter<Exception>(
        Exception::class.java,
        emptySet(), "exception"
    )

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "statusCode"
    )

    /**
     * Looked up on first need and then reused; volatile so a constructor stored by one thread is
     * seen by others, and if two threads race, both look it up and one result stays stored.
     */
    @Volatile
    var constructorCache: Constructor<Error.UnknownError>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error.UnknownError? {
        var exception: Exception? = null
        var statusCode: Int? = null
        // Every bit starts set, meaning "use the default"; reading "exception" clears bit 0, so -1
        // becomes -2 (-0x2).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    exception = exceptionAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null is passed on instead of the default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> statusCode = statusCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "statusCode",
                        "status_code",
                        reader
                    )
            }
        }
        reader.endObject()
        // Without an "exception" value the constructor with default arguments is called reflectively.
        val localConstructor = if (mask0 == -0x2) {
            Error.UnknownError(exception)
        } else {
            var tempConstructor = constructorCache
            if (tempConstructor == null) {
                tempConstructor = Error.UnknownError::class.java.getDeclaredConstructor(
                    Exception::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorCache = tempConstructor
            }
            // The mask here is still -1 with bit 0 set, so the constructor supplies the default
            // exception; the trailing null fills the marker parameter.
            tempConstructor!!.newInstance(
                exception,
                mask0,
                null
            )
        }
        return localConstructor.apply {
            // A missing "status_code" keeps whatever value the new object already holds; a null
            // one was rejected while reading.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Error.UnknownError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exception")
        exceptionAdapter.toJson(writer, value.exception)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact length of the result: 21 for the prefix, 18 for the type name,
        // 1 for ')'.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
                .append("Error.UnknownError")
                .append(')')
        }
    }
}
