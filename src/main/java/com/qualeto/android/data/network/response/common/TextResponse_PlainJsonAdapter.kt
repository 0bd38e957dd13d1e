package com.qualeto.android.data.network.response.common

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import mm.n_2
import mm.q_2
import om.b_2

class TextResponse_PlainJsonAdapter(moshi: o_2) : k_2<TextResponse.Plain?>() {
    private val options: JsonReader.a_2 = JsonReader.a_2.a("text", "links")

    private val stringAdapter: k_2<String> = moshi.b(String::class.java, emptySet(), "text")

    // Adapter for the list of links
    private val linksAdapter: k_2<List<TextResponse.Link>?> = moshi.b(
        q_2.d(TextResponse.Link::class.java),
        emptySet(),
        "links"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TextResponse.Plain)"

    override fun a(reader: JsonReader): TextResponse.Plain {
        var text: String? = null
        var links: List<TextResponse.Link>? = null
        reader.t0()
        while (reader.hasNext()) {
            // Indices follow the options order: 0 is text, 1 is links.
            when (reader.v(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.C()
                    reader.G()
                }
                0 -> text = stringAdapter.a(reader) ?: throw b_2.l("text", "text", reader)
                // Unlike text, links is optional: a null value or an absent key both leave it
                // null.
                1 -> links = linksAdapter.a(reader)
            }
        }
        reader.i1()
        return TextResponse.Plain(
            text = text ?: throw b_2.f("text", "text", reader),
            links = links
        )
    }

    override fun e(writer: n_2, value: TextResponse.Plain?) {
        // Writing a null Plain throws, so nullable callers must wrap this adapter first.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.u("text")
        stringAdapter.e(writer, value.text)
        writer.u("links")
        // The links name is always written, whatever the list holds, including null.
        linksAdapter.e(writer, value.links)
        writer.m()
    }
}
