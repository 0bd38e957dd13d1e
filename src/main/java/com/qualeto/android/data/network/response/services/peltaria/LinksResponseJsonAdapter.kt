/*
 * Reads and writes LinksResponse as a JSON object with the keys links, more_exists and
 * result_code. The links list goes through a Moshi adapter for List<Link>, so each element is
 * converted by the adapter Moshi holds for Link. Only more_exists is required: decoding fails if
 * that key is absent or null, while the other two fields default to null. Unknown keys are
 * skipped.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class LinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinksResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("links", "more_exists", "result_code")
    // Adapter for the list of links
    private val listOfLinkAdapter: JsonAdapter<List<Link>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "links"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "moreExists"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LinksResponse {
        reader.beginObject()
        var links: List<Link>? = null
        // Kept nullable so that, after the loop, a key that never appeared can be told apart from
        // a value that was read.
        var moreExists: Boolean? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> links = listOfLinkAdapter.fromJson(reader)
                // more_exists is required and may not be null
                1 -> moreExists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moreExists", "more_exists", reader)
                2 -> resultCode = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This fallback runs only when more_exists never appeared, since a null value has already
        // thrown inside the loop.
        return LinksResponse(links, moreExists ?: throw Util.missingProperty("moreExists", "more_exists", reader), resultCode)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LinksResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        listOfLinkAdapter.toJson(writer, value.links)
        writer.name("more_exists")
        // moreExists is non-null here, so the key is always written with true or false.
        booleanAdapter.toJson(writer, value.moreExists)
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinksResponse)"
}
