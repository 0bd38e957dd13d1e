/*
 * Reads and writes DeclinedFile as a JSON object with the keys file and reason, handing each value
 * to an adapter taken from the given Moshi. Reading matches key names against a prebuilt options
 * table and skips unknown keys. Missing keys stay null. Writing always emits both keys.
 */
package com.qualeto.android.data.db.entity.chat

import com.qualeto.android.data.db.entity.file.HiceFile
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class DeclinedFileJsonAdapter(moshi: Moshi) : JsonAdapter<DeclinedFile>() {

    /**
     * The position of each name is the index that selectName returns in fromJson, so reordering
     * these strings would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "file",
        "reason",
    )

    private val fileAdapter: JsonAdapter<HiceFile?> = moshi.adapter(
        HiceFile::class.java,
        emptySet(),
        "file",
    )

    private val reasonAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reason",
    )

    override fun fromJson(reader: JsonReader): DeclinedFile {
        var file: HiceFile? = null
        var reason: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Index 0 is file and 1 is reason. If a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> file = fileAdapter.fromJson(reader)
                1 -> reason = reasonAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return DeclinedFile(
            file,
            reason,
        )
    }

    /**
     * A null DeclinedFile throws instead of writing JSON null. A null file or reason inside it is
     * still handed to that field's adapter.
     */
    override fun toJson(writer: JsonWriter, DeclinedFile: DeclinedFile?) {
        if (DeclinedFile == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("file")
        fileAdapter.toJson(writer, DeclinedFile.file)
        writer.name("reason")
        reasonAdapter.toJson(writer, DeclinedFile.reason)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(DeclinedFile)") }
}
