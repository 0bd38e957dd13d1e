/*
 * Reads and writes TextResponse.BulletItem as a JSON object with a required text key and an
 * optional links key. Because links has a Kotlin default, fromJson records in a bit mask whether
 * links appeared. If it did, the normal constructor is called; if not, a reflective constructor
 * that applies the default is looked up once and cached. In either path, text must be present and
 * non-null.
 */
package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.qualeto.android.data.network.response.common.TextResponse.BulletItem
import com.qualeto.android.data.network.response.common.TextResponse.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TextResponse_BulletItemJsonAdapter(moshi: Moshi) : JsonAdapter<BulletItem>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by others; two threads may still
     * both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BulletItem>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("text", "links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "links")

    override fun toString(): String = DbHelpers.buildPrefixed(45, "GeneratedJsonAdapter(TextResponse.BulletItem)")

    override fun fromJson(reader: JsonReader): BulletItem {
        var text: String? = null
        var links: List<Link>? = null
        // -1 has every bit set; bit 1 stands for links, the second constructor parameter, and a
        // set bit means "use its default".
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for text throws here at once, with the reader's path, instead of
                // waiting for the missing-property check.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                  reader)
                1 -> {
                    links = nullableListOfLinkAdapter.fromJson(reader)
                    // "links" was present, so its default value is not needed.
                    mask0 = -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When links was given no defaults are needed, so the plain constructor is used and
        // reflection is avoided.
        if (mask0 == -3) {
            return BulletItem(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                links = links)
        }
        // "links" was absent: use the synthetic constructor that fills in its default.
        val localConstructor: Constructor<BulletItem> = this.constructorRef
            ?: BulletItem::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Arguments follow the synthetic constructor's layout: the parameters, then the mask, then
        // a null marker; with bit 1 still set, Kotlin replaces the passed null links with its
        // default.
        return localConstructor.newInstance(
            text ?: throw Util.missingProperty("text", "text", reader),
            links,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value: BulletItem?) {
        writer.apply {
            when (value) {
                null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                else -> {
                    beginObject()
                    name("text")
                    stringAdapter.toJson(writer, value.text)
                    name("links")
                    nullableListOfLinkAdapter.toJson(writer, value.links)
                    endObject()
                }
            }
        }
    }
}
