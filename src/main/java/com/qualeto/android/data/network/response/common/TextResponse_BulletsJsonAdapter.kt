/*
 * Reads and writes TextResponse.Bullets as a JSON object with two required keys, symbol and texts.
 * fromJson reads the values into nullable locals and skips unknown keys. After endObject it throws
 * if either key never appeared, and a key present with a JSON null throws as soon as it is read.
 * Each element of texts is read by whatever adapter Moshi supplies for BulletItem.
 */
package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.qualeto.android.data.network.response.common.TextResponse.BulletItem
import com.qualeto.android.data.network.response.common.TextResponse.Bullets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TextResponse_BulletsJsonAdapter(moshi: Moshi) : JsonAdapter<Bullets>() {
    private val options: JsonReader.Options = JsonReader.Options.of("symbol", "texts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "symbol")

    /**
     * The adapter type is nullable even though Bullets.texts is not; the null check after each
     * read in fromJson enforces the requirement.
     */
    private val nullableListOfBulletItemAdapter: JsonAdapter<List<BulletItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BulletItem::class.java), emptySet(), "texts")

    override fun toString(): String = DbHelpers.buildPrefixed(42, "GeneratedJsonAdapter(TextResponse.Bullets)")

    override fun fromJson(reader: JsonReader): Bullets {
        var symbol: String? = null
        // A null here after the loop means the key never appeared, since an explicit null has
        // already thrown.
        var texts: List<BulletItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
                  reader)
                // An empty array passes this check and gives an empty texts list.
                1 -> texts = nullableListOfBulletItemAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("texts", "texts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Bullets(
            symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
            texts = texts ?: throw Util.missingProperty("texts", "texts", reader))
    }

    /**
     * Both keys are always written, and their values cannot be null because Bullets declares them
     * non-null, but a null Bullets itself throws and needs nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Bullets?) {
        writer.apply {
            when (value) {
                null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                else -> {
                    beginObject()
                    name("symbol")
                    stringAdapter.toJson(writer, value.symbol)
                    name("texts")
                    nullableListOfBulletItemAdapter.toJson(writer, value.texts)
                    endObject()
                }
            }
        }
    }
}
