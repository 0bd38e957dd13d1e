/*
 * Converts one JSON object with the keys file_id, name, extension and size to a
 * SignaturesObj.SignatureObj and back through Moshi. Reading loops over the object's names and
 * matches each one against the options table. Each value goes to either the shared String adapter
 * or the primitive long adapter. The object is built only after the closing brace, so all four
 * fields must be present and non-null. Writing emits the same four keys in a fixed order.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SignaturesObj_SignatureObjJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignaturesObj.SignatureObj>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 3 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_id", "name", "extension", "size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "fileId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "size")

    override fun fromJson(reader: JsonReader): SignaturesObj.SignatureObj {
        reader.beginObject()
        var fileId: String? = null
        var name: String? = null
        var extension: String? = null
        // Locals start as null so that a key that never appears can be detected later. A repeated
        // key simply overwrites the earlier value.
        var size: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected at once, and the error names both the Kotlin
                // property and the JSON key.
                0 -> fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fileId", "file_id", reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                2 -> extension = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "extension", "extension", reader
                )
                3 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "size", "size", reader
                )
            }
        }
        reader.endObject()
        // Presence is checked only now. For example, {"file_id":"a","name":"b","extension":"c"}
        // reaches this point with size still null and throws missingProperty for size.
        return SignaturesObj.SignatureObj(
            fileId = fileId ?: throw Util.missingProperty("fileId",
                "file_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            extension = extension ?: throw Util.missingProperty("extension", "extension", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignaturesObj.SignatureObj?) {
        // This adapter cannot write a null object itself; a null value throws before anything is
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every field is written
        // unconditionally.
        writer.beginObject()
        writer.name("file_id")
        stringAdapter.toJson(writer, value_.fileId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("extension")
        stringAdapter.toJson(writer, value_.extension)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignaturesObj.SignatureObj)"
}
