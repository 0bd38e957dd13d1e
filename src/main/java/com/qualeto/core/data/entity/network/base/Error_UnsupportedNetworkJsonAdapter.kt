/*
 * Reads and writes Error.UnsupportedNetwork as a JSON object whose one known key is "status_code".
 * fromJson skips other keys, constructs the object with no arguments and overwrites statusCode
 * only if the key appeared; toJson emits that key alone. Nothing is kept between calls beyond the
 * adapter fetched at construction.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Error_UnsupportedNetworkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.UnsupportedNetwork>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "statusCode"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error.UnsupportedNetwork? {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so first the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> statusCode = statusCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "statusCode",
                        "status_code",
                        reader
                    )
            }
        }
        reader.endObject()
        // For input {} the object keeps its constructor's statusCode.
        return Error.UnsupportedNetwork().apply {
            statusCode?.let {
                this.statusCode = it
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Error.UnsupportedNetwork?) {
        if (value == null) {
            // Null is refused; callers wanting null support wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 = 21-character prefix + 24-character name + 1.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
                .append("Error.UnsupportedNetwork")
                .append(')')
        }
    }
}
