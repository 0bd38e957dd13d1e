package com.qualeto.android.data.network.response.common

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import mm.n_2
import om.b_2

class TextResponse_LinkJsonAdapter(moshi: o_2) : k_2<TextResponse.Link?>() {
    private val options: JsonReader.a_2 = JsonReader.a_2.a("text", "url")

    private val stringAdapter: k_2<String> = moshi.b(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(TextResponse.Link)"

    override fun a(reader: JsonReader): TextResponse.Link {
        var text: String? = null
        var url: String? = null
        reader.t0()
        while (reader.hasNext()) {
            // Branch indices follow the order of names in options: 0 is text, 1 is url.
            when (reader.v(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.C()
                    reader.G()
                }
                // A JSON null for either field throws at once; an absent key is caught only after
                // the loop.
                0 -> text = stringAdapter.a(reader) ?: throw b_2.l("text", "text", reader)
                1 -> url = stringAdapter.a(reader) ?: throw b_2.l("url", "url", reader)
            }
        }
        reader.i1()
        // Both fields are required, so an object lacking either one never yields a Link.
        return TextResponse.Link(
            text = text ?: throw b_2.f("text", "text", reader),
            url = url ?: throw b_2.f("url", "url", reader)
        )
    }

    override fun e(writer: n_2, value: TextResponse.Link?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.u("text")
        stringAdapter.e(writer, value.text)
        writer.u("url")
        stringAdapter.e(writer, value.url)
        writer.m()
    }
}
