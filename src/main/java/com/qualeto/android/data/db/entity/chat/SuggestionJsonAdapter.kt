package com.qualeto.android.data.db.entity.chat

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import mm.n_2

class SuggestionJsonAdapter(moshi: o_2) : k_2<Suggestion>() {

    /**
     * Positions here are the branch numbers 0, 1 and 2 in a(); keep both in step.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
        "intent",
        "text",
        "title",
    )

    /**
     * This single String adapter reads and writes intent, text and title.
     */
    private val stringAdapter: k_2<String?> = moshi.b(
        String::class.java,
        emptySet(),
        "intent",
    )

    override fun a(reader: JsonReader): Suggestion {
        var intent: String? = null
        var text: String? = null
        var title: String? = null

        reader.t0()

        while (reader.hasNext()) {
            when (reader.v(options)) {
                0 -> intent = stringAdapter.a(reader)
                1 -> text = stringAdapter.a(reader)
                2 -> title = stringAdapter.a(reader)
                -1 -> {
                    // Unlisted names land here and set no field, so unexpected keys are tolerated.
                    reader.C()
                    reader.G()
                }
            }
        }

        reader.i1()

        return Suggestion(
            intent,
            text,
            title,
        )
    }

    override fun e(writer: n_2, Suggestion: Suggestion?) {
        if (Suggestion == null) {
            // A null Suggestion throws; nullable values need the nullSafe wrapper the message
            // mentions.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.u("intent")
        stringAdapter.e(writer, Suggestion.intent)
        writer.u("text")
        stringAdapter.e(writer, Suggestion.text)
        writer.u("title")
        stringAdapter.e(writer, Suggestion.title)
        writer.m()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(Suggestion)") }
}
