package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.n_2
import mm.q_2
import om.b_2

class CreateOrderBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrderBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("files")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(q_2.d(String::class.java),
            emptySet(), "files")

    override fun fromJson(reader: JsonReader): CreateOrderBody {
        var files: List<String>? = null

        reader.t0()
        while (reader.hasNext()) {
            // Only index 0 exists; a repeated "files" key replaces the earlier list.
            when (reader.v(options)) {
                -1 -> {
                    reader.C()
                    reader.G()
                }
                0 -> {
                    files = listOfStringAdapter.fromJson(reader)
                    // A null value for a present key is rejected here; a missing key is rejected
                    // after the loop.
                    if (files == null) {
                        throw b_2.l("files", "files", reader)
                    }
                }
            }
        }
        reader.i1()
        if (files == null) {
            throw b_2.f("files", "files", reader)
        }
        return CreateOrderBody(
                files = files
        )
    }

    override fun toJson(writer: n_2, value_: CreateOrderBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.u("files")
        listOfStringAdapter.toJson(writer, value_.files)
        writer.m()
    }

    /**
     * 37 = 21 for "GeneratedJsonAdapter(" + 15 for "CreateOrderBody" + 1 for ")".
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(CreateOrderBody)") }
}
