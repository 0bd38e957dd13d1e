/*
 * Reads and writes KeyObject as a JSON object with string fields key and title. Both are required
 * and non-null, and unrecognised fields are skipped.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException

class KeyObjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeyObject>() {

    private val options = JsonReader.Options.of("key", "title")

    /**
     * One string adapter serves both fields, since key and title share the type String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): KeyObject {
        reader.beginObject()
        var key: String? = null
        var title: String? = null

        // Names may come in any order, and a repeated name overwrites the earlier value. A JSON
        // null for either field throws immediately rather than reaching the missing-property
        // checks.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        // Reached only after the whole object is consumed, so for {"key":"a"} the key check passes
        // and this one reports title as missing.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        return KeyObject(key, title)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: KeyObject?) {
        // A null KeyObject is refused; otherwise key is always written before title.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String =
        DbHelpers.buildPrefixed(31, "GeneratedJsonAdapter(KeyObject)")
}
