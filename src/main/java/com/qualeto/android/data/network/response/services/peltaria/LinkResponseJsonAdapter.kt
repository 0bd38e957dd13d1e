package com.qualeto.android.data.network.response.services.peltaria

import collections.EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import jsonerrors.ErrorFallbackFactory

class LinkResponseJsonAdapter(moshi: Moshi): JsonAdapter<LinkResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("links", "result_code")
    val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, EmptySet.INSTANCE, "link")
    val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EmptySet.INSTANCE, "resultCode")
    /**
     * The capacity of 34 equals the length of "GeneratedJsonAdapter(LinkResponse)": 20 characters
     * plus 14 for "(LinkResponse)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(LinkResponse)")
    }

    /**
     * "links" is required and "result_code" is optional.
     */
    override fun fromJson(reader: JsonReader): LinkResponse {
        reader.t0()
        var link: Link? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.v(options)) {
                -1 -> {
                    reader.C()
                    reader.G()
                }
                // An explicit JSON null under "links" fails at once.
                0 -> link = linkAdapter.fromJson(reader)
                        ?: throw ErrorFallbackFactory.unexpectedNull("link", "links", reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
            }
        }
        reader.i1()
        return LinkResponse(
            link = link ?: throw ErrorFallbackFactory.missingProperty("link", "links", reader),
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter2, value: LinkResponse?) {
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
