/*
 * Parses the outer response object, where links is required and result_code is optional, and
 * writes both keys back.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LinkResponseJsonAdapter(moshi: Moshi): JsonAdapter<LinkResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("links", "result_code")
    val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "link")
    val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    /**
     * 34 is the length of GeneratedJsonAdapter(LinkResponse): 20 plus 14 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(LinkResponse)")
    }

    override fun fromJson(reader: JsonReader): LinkResponse {
        reader.beginObject()
        var link: Link? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null under links throws a JsonDataException naming the property
                // and the JSON path.
                0 -> link = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "links", reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing links key fails here instead, so a LinkResponse is never built without a Link;
        // resultCode may stay null.
        return LinkResponse(
            link = link ?: throw Util.missingProperty("link", "links", reader),
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkResponse?) {
        // The same null rule as in the Link adapter applies: a null response can only be written
        // through nullSafe wrapping.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linkAdapter.toJson(writer, value.link)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }
}
